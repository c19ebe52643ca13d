package com.sylarix.sysframework.common;

/**
 * Base class of the modules' constant holders.
 */
public class Constants
{
}
