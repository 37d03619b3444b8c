/*
 * Declares an empty public class; only its implicit constructor exists.
 */
package app.client.core.tasks;

public class TaskRunner {
}
