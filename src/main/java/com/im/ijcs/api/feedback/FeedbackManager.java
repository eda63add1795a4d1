package com.im.ijcs.api.feedback;

import java.util.Collection;

/**
 * Holds server feedbacks by id and buffers their events until withdrawEvents drains them.
 */
public interface FeedbackManager {

    /**
     * Register a server feedback.
     * @param serverFeedback The server feedback representing a client feedback.
     */
    public void register(DFServerFeedback serverFeedback);

    /**
     * Unregister the server feedback corresponding to the given id.
     * @param id The id of the server feedback that is being unregistered.
     */
    public void unregister(String id);

    /**
     * Withdraw progress events accumulated since last call to withdrawEvents for the feedback id.
     * @param id The id of the feedback
     * @param unregisterOnFinish True if the feedback must be unregistered if a finish event occurs.
     * @return The events accumulated since last call.
     */
    public Collection<DFFeedbackEvent> withdrawEvents(String id, boolean unregisterOnFinish);
}
