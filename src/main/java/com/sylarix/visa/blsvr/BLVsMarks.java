package com.sylarix.visa.blsvr;

/**
 * Old-style list of used documents; sff/interf/Visa only creates one and does its work through
 * BLInterfaceVsMarkAction.
 */
public class BLVsMarks {
}
