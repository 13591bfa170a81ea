/*
 * Kinds of view the tracker distinguishes. Underlying views are skipped and parent views are
 * collected with the parent flag set.
 */
package app.viewability.tasks;

public enum ViewType {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
