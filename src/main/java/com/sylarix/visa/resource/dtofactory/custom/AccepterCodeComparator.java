/*
 * Sorts VsProvideDto objects alphabetically by accepter name; any argument that is not a
 * VsProvideDto fails on the cast.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.visa.dto.domain.VsProvideDto;

import java.util.Comparator;

public final class AccepterCodeComparator implements Comparator
{
    public int compare(Object aObj1, Object aObj2)
    {
        VsProvideDto v1 = (VsProvideDto) aObj1;
        VsProvideDto v2 = (VsProvideDto) aObj2;
        return v1.getAccepterName().compareTo(v2.getAccepterName());
    }
}
