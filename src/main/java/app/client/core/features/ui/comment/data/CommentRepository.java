/*
 * Declares an empty public class; only its implicit constructor exists.
 */
package app.client.core.features.ui.comment.data;

public class CommentRepository {
}
