/*
 * Holds caps for respawn health and hunger, plus fallback values applied when configured values
 * exceed those caps.
 */
package com.valrevio.xdivoxx.deathcurse.utils;

/**
 * It will save all constant values
 */
public final class ValuesUtils {

    public static final double DEFAULT_MAXHEALTH = 20.;
    public static final double DEFAULT_CONFIG_HEALTH = 1.;
    
    public static final int DEFAULT_MAXHUNGER = 20;
    public static final int DEFAULT_CONFIG_HUNGER = 1;
}
