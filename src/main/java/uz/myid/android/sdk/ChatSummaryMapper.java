/*
 * Maps a thread DTO to a ChatThreadUi row with its id, name, formatted last-message time and
 * unread flag.
 */
package uz.myid.android.sdk;

public abstract class ChatSummaryMapper {

    /**
     * Maps a thread into its chat list item. The thread counts as unread when its last message
     * is newer than its last read time.
     */
    public static final ChatThreadUi toChatSummary(ThreadDto threadDto) {
        String name = threadDto.getName();

        String lastMessageTime = threadDto.getLastMessageAt();
        if (lastMessageTime == null) lastMessageTime = "";
        Long lastMessageTimeParsed = TimestampParser.parse(lastMessageTime);
        // A time that parses to null becomes Long.MIN_VALUE. With no last-read time, any valid
        // message time counts as unread, while two missing times give false.
        long lastMessageTimeLong = lastMessageTimeParsed != null ? lastMessageTimeParsed : Long.MIN_VALUE;

        String lastReadAt = threadDto.getLastReadAt();
        if (lastReadAt == null) lastReadAt = "";
        Long lastReadAtParsed = TimestampParser.parse(lastReadAt);
        long lastReadAtLong = lastReadAtParsed != null ? lastReadAtParsed : Long.MIN_VALUE;
        boolean unreadMessages = lastMessageTimeLong > lastReadAtLong;

        String threadId = threadDto.getId();

        // The last-message time is parsed again for display; if it yields null the text stays
        // empty.
        String lastActiveAt = threadDto.getLastMessageAt();
        String lastActivity = "";
        if(lastActiveAt == null) lastActiveAt="";

        Long lastActiveParsed = TimestampParser.parse(lastActiveAt);
        if(lastActiveParsed != null){
            lastActivity = DateUtils3.formatDateTime(lastActiveParsed, null, 1, null);
        }

        // Ensures the row never receives a null time string.
        if(lastActivity == null) lastActivity = "";
        return new ChatThreadUi(threadId,name, lastActivity, unreadMessages);
    }
}
