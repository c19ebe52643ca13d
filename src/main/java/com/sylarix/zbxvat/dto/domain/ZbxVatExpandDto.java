package com.sylarix.zbxvat.dto.domain;

/**
 * The expand element of a reply's jsnr header (扩展数据域). The platform sends it empty.
 */
public class ZbxVatExpandDto {
}
