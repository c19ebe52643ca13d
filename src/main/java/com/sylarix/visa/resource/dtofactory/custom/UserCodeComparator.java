/*
 * Orders VsMarkDto objects by user code ascending.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.visa.dto.domain.VsMarkDto;

import java.util.Comparator;

public final class UserCodeComparator implements Comparator
{
    /**
     * 按userCode升序排列
     * @param o1 第一个对象
     * @param o2 第二个对象
     * @return 相同为0，大为正数，小为负数
     */
    @Override
    public int compare(Object o1, Object o2) {
        VsMarkDto obj1 = (VsMarkDto) o1;
        VsMarkDto obj2 = (VsMarkDto) o2;
        // Codes compare as text, not numbers, so 10 sorts before 9; a null user code throws
        // NullPointerException.
        return obj1.getUserCode().compareTo(obj2.getUserCode());
    }
}
