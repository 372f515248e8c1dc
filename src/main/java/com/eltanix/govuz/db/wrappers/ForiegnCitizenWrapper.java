package com.eltanix.govuz.db.wrappers;

/**
 * Same fields as CitizenWrapper, kept apart for the foreign citizens' section.
 */
public class ForiegnCitizenWrapper extends CitizenWrapper {
}
