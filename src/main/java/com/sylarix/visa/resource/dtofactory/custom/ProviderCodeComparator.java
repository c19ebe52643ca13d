/*
 * Orders VsProvideDto objects by provider name ascending.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.visa.dto.domain.VsProvideDto;

import java.util.Comparator;

public final class ProviderCodeComparator implements Comparator
{
    /**
     * 按providerName升序排列
     * @param o1 第一个对象
     * @param o2 第二个对象
     * @return 相同为0，大为正数，小为负数
     */
    @Override
    public int compare(Object o1, Object o2) {
        VsProvideDto obj1 = (VsProvideDto) o1;
        VsProvideDto obj2 = (VsProvideDto) o2;
        // Names compare character by character and a prefix sorts first, so Ab comes before Abc; a
        // null name throws NullPointerException.
        return obj1.getProviderName().compareTo(obj2.getProviderName());
    }
}
