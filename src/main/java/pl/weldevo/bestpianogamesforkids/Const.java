/*
 * A single process-wide mutable flag, animation_on, starting false.
 */
package pl.weldevo.bestpianogamesforkids;

public class Const {
    public static boolean animation_on;
}
