/*
 * Shared static limits: three fractional thresholds and a maximum level, all mutable.
 */
package com.velterex.databasescore;

public class SettingNilai {
    public static double Batas1 = 0.05;
    public static double Batas2 = 0.01;
    public static double Bataso = 0.1;
    public static int MaxLevel = 5;
}
