/*
 * Records one call made on a server feedback as a serializable value: the feedback's id, which
 * feedback method was called and its arguments.
 */
package com.im.ijcs.api.feedback;

import java.io.Serializable;

public class DFFeedbackEvent implements Serializable {

    private static final long serialVersionUID = -4489263376992411927L;

    private final String id;
    private final FeedbackMethod method;
    /**
     * The array is stored as given, not copied, and its elements follow the parameters of the
     * recorded method.
     */
    private final Object[] params;

    public enum FeedbackMethod { finish, addMessage, progress, switchToDeterminate, switchToIndeterminate }

    public String getId() {
        return id;
    }

    public FeedbackMethod getMethod() {
        return method;
    }

    public Object[] getParams() {
        return params;
    }

    public DFFeedbackEvent(DFServerFeedback serverFeedback, FeedbackMethod method, Object[] params) {
        // Only the id is taken from the feedback, so the event does not hold a reference to the
        // feedback object itself.
        this.id = serverFeedback.getId();
        this.method = method;
        this.params = params;
    }

}
