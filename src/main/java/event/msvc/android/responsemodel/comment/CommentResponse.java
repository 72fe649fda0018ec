/*
 * Adds a nested CommentData that wraps the comment list, so callers reach comments through
 * getCommentData().getCommentList(), which needs both levels to be non-null.
 */
package event.msvc.android.responsemodel.comment;

import event.msvc.android.responsemodel.GeneralResponse;

import java.util.List;

public class CommentResponse extends GeneralResponse {

    private CommentData commentData;

    public CommentData getCommentData() {
        return commentData;
    }

    public static class CommentData {

        private List<Comments> commentList;

        public List<Comments> getCommentList() {
            return commentList;
        }
    }
}
