/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class GetAnnualTicketResponse {
}
