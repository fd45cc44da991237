// Stand-in for the RongIM client library's Conversation: only the conversation type the app names.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        CUSTOMER_SERVICE
    }
}
