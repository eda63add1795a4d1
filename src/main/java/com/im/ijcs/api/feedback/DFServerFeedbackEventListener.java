/*
 * Callback that receives each event raised by a server feedback.
 */
package com.im.ijcs.api.feedback;

public interface DFServerFeedbackEventListener {
    public void feedbackEvent(DFFeedbackEvent event);
}
