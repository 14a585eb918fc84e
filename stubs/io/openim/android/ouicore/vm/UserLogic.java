/*
 * Stand-in for OpenIM ouicore's UserLogic (not served): the user view model the agent installs;
 * the agent reads nothing from it.
 */
package io.openim.android.ouicore.vm;

public class UserLogic {
}
