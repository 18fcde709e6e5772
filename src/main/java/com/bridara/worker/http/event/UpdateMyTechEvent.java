/*
 * An HttpEvent subtype that adds no fields or methods.
 */
package com.bridara.worker.http.event;

public class UpdateMyTechEvent extends HttpEvent {

}
