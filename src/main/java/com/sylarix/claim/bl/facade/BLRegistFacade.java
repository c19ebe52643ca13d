package com.sylarix.claim.bl.facade;

/**
 * Facade of the claim registrations. The message job creates one and reads the registration
 * through BLPrpLregistFacade instead.
 */
public class BLRegistFacade {
}
