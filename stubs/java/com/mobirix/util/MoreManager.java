/*
 * Stand-in for the game's "more games" manager: only the type of AppActivity's field; nothing
 * calls it.
 */
package com.mobirix.util;

public class MoreManager {
}
