/*
 * Orders VsOutInStorageQueryDto objects by user name ascending.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.visa.dto.custom.VsOutInStorageQueryDto;

import java.util.Comparator;

public final class VsOutInStorageUserNameComparator implements Comparator
{
    /**
     * 按userName升序排列
     * @param o1 第一个对象
     * @param o2 第二个对象
     * @return 相同为0，大为正数，小为负数
     */
    @Override
    public int compare(Object o1, Object o2) {
        VsOutInStorageQueryDto obj1 = (VsOutInStorageQueryDto) o1;
        VsOutInStorageQueryDto obj2 = (VsOutInStorageQueryDto) o2;

        // Case-sensitive text order puts uppercase letters before lowercase ones, so Zhang comes
        // before an; a null user name throws NullPointerException.
        return obj1.getUserName().compareTo(obj2.getUserName());
    }
}
