/*
 * Holds a flat list of admin messages and regroups them into a one-level tree of top messages,
 * each carrying its direct replies.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdminMessageList implements Serializable {

    public List<AdminMessage> AdminMessageList = new ArrayList<>();

    /**
     * Scans the list once per message, so the cost grows with the square of the list size. Each
     * message with a null parent id gets a fresh children list holding every message whose parent
     * id equals its id. A reply to a reply is attached to no top message. A null list yields an
     * empty result.
     */
    public ArrayList<AdminMessage> getTopMessages() {
        ArrayList<AdminMessage> topMessages = new ArrayList<>();

        if (AdminMessageList != null) {
            for (AdminMessage adminMessage : AdminMessageList) {
                if (adminMessage.getParentId() == null) {
                    adminMessage.setChildren(new ArrayList<AdminMessage>());
                    for (AdminMessage message : AdminMessageList) {
                        if (message.getParentId() != null && message.getParentId().equals(adminMessage.getId())) {
                            adminMessage.getChildren().add(message);
                        }
                    }
                    topMessages.add(adminMessage);
                }
            }
        }

        return topMessages;
    }

}
