package com.torvenix.pellanix.data.model.course;

/**
 * Asks the main screen to finish when exit is set.
 */
public class ExitEvent {

    public boolean exit;
}
