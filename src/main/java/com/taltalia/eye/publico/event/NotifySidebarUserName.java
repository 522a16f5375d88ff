package com.taltalia.eye.publico.event;

/**
 * Posted when the user name shown in the side menu changed.
 */
public class NotifySidebarUserName {
}
