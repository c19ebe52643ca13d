/*
 * Sorts VsMarkStorageQueryDto objects by visa code with String.compareTo. Other argument types
 * throw ClassCastException, and a null code throws NullPointerException.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.visa.dto.custom.VsMarkStorageQueryDto;

import java.util.Comparator;

public final class VsStorageVisaCodeComparator implements Comparator {
  public int compare(Object arg0, Object arg1) {
    VsMarkStorageQueryDto obj1 = (VsMarkStorageQueryDto)arg0;
    VsMarkStorageQueryDto obj2 = (VsMarkStorageQueryDto)arg1;
    return obj1.getVisaCode().compareTo(obj2.getVisaCode());
  }
}
