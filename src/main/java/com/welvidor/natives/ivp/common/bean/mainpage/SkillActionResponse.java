/*
 * Declares an empty type that has no members of its own.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class SkillActionResponse {
}
