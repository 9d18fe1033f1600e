/*
 * Maps a stored transfer chat to its UI state: it copies the key, name, image and type, adds a
 * participant label and formats the time of the last message.
 */
package uz.myid.android.sdk;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import uz.click.evo.data.local.entity.TransferChat;

public abstract class TransferChatMapper {
    public static final TransferChatUiState map(TransferChat $this$map, SimpleDateFormat timeFormatter, SimpleDateFormat dateFormatter) {
        String uniqueKey = $this$map.getUniqueKey();
        String name = $this$map.getName();
        String imageUrl = $this$map.getImageUrl();
        Number lastMessageDate = $this$map.getLastMessageDate();
        String formattedDate = null;
        if (lastMessageDate != null) {
            // The stored value is multiplied by 1000 as a long to get epoch milliseconds, so
            // 1700000000 becomes 1700000000000 without int overflow.
            long milliseconds = 1000 * lastMessageDate.longValue();
            // Messages from today show the time formatter's output and older ones the date
            // formatter's; with no date the field stays null.
            if (DateUtils.isToday(milliseconds)) {
                formattedDate = timeFormatter.format(new Date(milliseconds));
            } else {
                formattedDate = dateFormatter.format(new Date(milliseconds));
            }
        }
        return new TransferChatUiState(uniqueKey, name, imageUrl, formattedDate, komissionchi.formattedParticipant($this$map), $this$map.getType());
    }
}
