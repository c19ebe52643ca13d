/*
 * Sorts VsMarkUseQueryDto objects by visa code with String.compareTo. Other argument types throw
 * ClassCastException, and a null code throws NullPointerException.
 */
package com.sylarix.visa.resource.dtofactory.custom;

import com.sylarix.visa.dto.custom.VsMarkUseQueryDto;

import java.util.Comparator;

public final class VsUseQueryVisaCodeComparator implements Comparator {
  public int compare(Object arg0, Object arg1) {
    VsMarkUseQueryDto obj1 = (VsMarkUseQueryDto)arg0;
    VsMarkUseQueryDto obj2 = (VsMarkUseQueryDto)arg1;
    return obj1.getVisaCode().compareTo(obj2.getVisaCode());

  }
}
