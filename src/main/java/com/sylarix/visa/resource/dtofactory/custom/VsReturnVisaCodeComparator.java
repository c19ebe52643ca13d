/*
 * Orders VsReturnQueryDto objects by visa code ascending; DBVsReturnQuery holds a shared instance
 * for when strOrderWay is VisaCode.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.visa.dto.custom.VsReturnQueryDto;

import java.util.Comparator;

public final class VsReturnVisaCodeComparator implements Comparator
{
    /**
     * 按visaCode升序排列
     * @param o1 第一个对象
     * @param o2 第二个对象
     * @return 相同为0，大为正数，小为负数
     */
    @Override
    public int compare(Object o1, Object o2) {
        VsReturnQueryDto obj1 = (VsReturnQueryDto) o1;
        VsReturnQueryDto obj2 = (VsReturnQueryDto) o2;

        // Codes compare as text, so 10 sorts before 9; an argument that is not a VsReturnQueryDto
        // fails with ClassCastException.
        return obj1.getVisaCode().compareTo(obj2.getVisaCode());
    }
}
