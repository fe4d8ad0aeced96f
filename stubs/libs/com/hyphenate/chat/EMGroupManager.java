/* Stand-in for Hyphenate IM 3.x (com.hyphenate.chat): the members this app calls, chat kept in memory on this device. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The groups known on this device, made with createGroup.
 */
public class EMGroupManager {
    private final AtomicLong mNextId = new AtomicLong(100000000L);
    private final Map<String, EMGroup> mGroups = new LinkedHashMap<>();

    EMGroupManager() {
    }

    /**
     * Options for createGroup; only kept.
     */
    public static class EMGroupOptions {
        public int maxUsers = 200;
    }

    /**
     * Makes a group owned by the current user with the given members and returns it.
     */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) {
        String id = String.valueOf(mNextId.incrementAndGet());
        EMGroup group = new EMGroup(id, groupName, desc, EMClient.getInstance().getCurrentUser(),
                allMembers == null ? new ArrayList<String>() : Arrays.asList(allMembers));
        mGroups.put(id, group);
        return group;
    }

    /**
     * Everything is already in memory.
     */
    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroup(String groupId) {
        return mGroups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(mGroups.values());
    }
}
