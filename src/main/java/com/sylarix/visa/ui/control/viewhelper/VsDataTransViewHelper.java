package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.visa.dto.domain.VsMarkDto;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * View bean of the data-transfer and serial-number status screens: the runs of serial numbers found,
 * or the one document looked up.
 */
public class VsDataTransViewHelper implements Serializable {
    /** 号段列表 (MarkTranDataDto) */
    private List markList = new ArrayList();
    /** 单张单证 */
    private VsMarkDto vsMarkDto = null;

    public void setMarkList(List markList) {
        this.markList = markList;
    }

    public List getMarkList() {
        return markList;
    }

    public void setVsMarkDto(VsMarkDto vsMarkDto) {
        this.vsMarkDto = vsMarkDto;
    }

    public VsMarkDto getVsMarkDto() {
        return vsMarkDto;
    }

}
