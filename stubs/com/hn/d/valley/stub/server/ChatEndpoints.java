/*
 * Backend stand-in (stubs/): the chat endpoints (GroupChatService: group/*) over the IM server
 * ChatStore, which it starts for the OpenIM SDK stand-in (ChatStore.current).
 */
package com.hn.d.valley.stub.server;

public class ChatEndpoints {

    static ChatStore install(final ValleyServer server) {
        final ChatStore store = new ChatStore(server.users());
        ChatStore.current = store;
        return store;
    }
}
