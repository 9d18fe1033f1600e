/*
 * Turns chat history entries and tool payloads from the remote DTOs into the message objects the
 * chat UI shows. toHistoryMessage picks a path by entry type: text goes to toTextMessage, and tool
 * data goes to toToolMessage, which builds payment confirm or payment status messages. Every path
 * gets the sender text by passing the role string "user" or "assistant" to the caller's function.
 * Entries that cannot be shown come back as null, so callers must skip nulls.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import uz.click.evo.data.remote.response.ai.PaymentConfirmActionDto;
import uz.click.evo.data.remote.response.ai.PaymentStatusDto;
import uz.click.evo.data.remote.response.ai.rest.HistoryItemDto;
import uz.click.evo.data.remote.response.ai.rest.MessageContent;
import uz.click.evo.data.remote.response.ai.rest.ToolDataDto;

public abstract class ChatMessageMapper {

    /**
     * Copies each arg into an ActionArgument, keeping their order. The accept and reject buttons
     * are built only when the options object and that button both exist, so either button can be
     * null. str becomes the sender.
     */
    public static final AssistantMessage.PaymentConfirm toConfirmMessage(PaymentConfirmActionDto paymentConfirmActionDto, String str) {
        ActionButton rejectButton;
        Iterable<PaymentConfirmActionDto.Arg> args = paymentConfirmActionDto.getArgs();
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(args, 10));
        Iterator it = args.iterator();
        while (it.hasNext()) {
            PaymentConfirmActionDto.Arg arg = (PaymentConfirmActionDto.Arg) it.next();
            arrayList.add(new ActionArgument(arg.getName(), arg.getValue()));
        }
        PaymentConfirmActionDto.Options options = paymentConfirmActionDto.getOptions();
        rejectButton = null;
        PaymentConfirmActionDto.Options.Button accept;
        ActionButton acceptButton = (options == null || (accept = options.getAccept()) == null) ? null : new ActionButton(accept.getName(), accept.getKey());
        PaymentConfirmActionDto.Options options2 = paymentConfirmActionDto.getOptions();
        PaymentConfirmActionDto.Options.Button reject;
        if (options2 != null && (reject = options2.getReject()) != null) {
            rejectButton = new ActionButton(reject.getName(), reject.getKey());
        }
        return new AssistantMessage.PaymentConfirm(str, null, paymentConfirmActionDto.getTitle(), arrayList, acceptButton, rejectButton, paymentConfirmActionDto.isExpired(), paymentConfirmActionDto.getWidgetSource(), 2, null);
    }

    /**
     * Payment confirm and payment status tools become assistant messages. OTP and unknown tools
     * map to null and are dropped. Any other subtype goes to Unreachable.throwUnsupported.
     */
    public static final Message2 toToolMessage(ToolDataDto toolDataDto, Function1 function1) {
        if (toolDataDto instanceof ToolDataDto.WidgetActionPayment) {
            return toConfirmMessage(((ToolDataDto.WidgetActionPayment) toolDataDto).getContent(), (String) function1.invoke("assistant"));
        }
        if (toolDataDto instanceof ToolDataDto.WidgetPaymentStatus) {
            return toStatusMessage(((ToolDataDto.WidgetPaymentStatus) toolDataDto).getContent(), (String) function1.invoke("assistant"));
        }
        if (toolDataDto instanceof ToolDataDto.WidgetOtp) {
            return null;
        }
        if (toolDataDto instanceof ToolDataDto.Unknown) {
            return null;
        }
        unnamed.Unreachable.throwUnsupported();
        return null;
    }

    public static final AssistantMessage.PaymentStatus toStatusMessage(PaymentStatusDto paymentStatusDto, String str) {
        int paymentStatus = paymentStatusDto.getPaymentStatus();
        // Status code 1 maps to InProgress, 2 to Success and every other value to Error. The
        // datetime is multiplied by 1000 as a long before formatting, so 90 becomes 90000. The
        // payment report must be present, since its service id is read directly.
        return new AssistantMessage.PaymentStatus(str, null, paymentStatusDto.getPaymentId(), paymentStatus != 1 ? paymentStatus != 2 ? PaymentState.Error : PaymentState.Success : PaymentState.InProgress, paymentStatusDto.getStatusDescription(), paymentStatusDto.getAmount(), DateUtils3.formatDate(paymentStatusDto.getDatetime() * 1000L, null, 1, null), paymentStatusDto.getPaymentReport().getServiceId(), paymentStatusDto.getWidgetSource(), 2, null);
    }

    /**
     * str is the message text and str2 the formatted time. An assistant message gets a null type
     * plus the fixed false and 0 values.
     */
    public static final Message2 toTextMessage(String str, boolean isUser, String str2, Function1 function1) {
        if (isUser) {
            return new UserMessage((String) function1.invoke("user"), str2, str);
        }
        String invoke = (String) function1.invoke("assistant");
        return new AssistantMessage.Text(invoke, str2, str, null, false, false, false, 0, 248, null);
    }

    /**
     * Returns null for unknown types and for text or tool entries without usable content. The time
     * is formatted only when it parses as a number.
     */
    public static final Message2 toHistoryMessage(HistoryItemDto historyItemDto, Function1 function1) {
        Number time = NumberParsing.toLongOrNull(historyItemDto.getTime());
        boolean isUser = kotlin.text.f.J(historyItemDto.getRole(), "user", true);
        // Locale.ROOT keeps lowercasing the same on every device locale. A null type would throw
        // NullPointerException here.
        String type = historyItemDto.getType().toLowerCase(Locale.ROOT);
        switch (type) {
            case "audio_message":
            case "text_message": {
                MessageContent content = historyItemDto.getContent();
                MessageContent.Text text = content instanceof MessageContent.Text ? (MessageContent.Text) content : null;
                String text2 = text != null ? text.getText() : null;
                // Content that is not text, or text that is null, drops the entry.
                if (text2 != null) {
                    return toTextMessage(text2, isUser, (time == null ? null : DateFormats.INSTANCE.formatTime(time.longValue())), function1);
                }
                return null;
            }
            case "warning":
            case "error": {
                // error and warning entries are always shown as assistant messages
                MessageContent content = historyItemDto.getContent();
                MessageContent.Text text = content instanceof MessageContent.Text ? (MessageContent.Text) content : null;
                String text2 = text != null ? text.getText() : null;
                // Missing text still yields a message, with an empty body.
                String body = text2 == null ? "" : text2;
                String sender = (String) function1.invoke("assistant");
                String timeText = time == null ? null : DateFormats.INSTANCE.formatTime(time.longValue());
                // The lookup uses the type string as received, not the lowercased string the
                // switch matched on.
                AssistantMessageType messageType = AssistantMessageType.valueOf(historyItemDto.getType());
                return new AssistantMessage.Text(sender, timeText, body, messageType, false, false, false, 0, 224, null);
            }
            case "tool": {
                MessageContent content2 = historyItemDto.getContent();
                MessageContent.Tool tool = content2 instanceof MessageContent.Tool ? (MessageContent.Tool) content2 : null;
                ToolDataDto data = tool != null ? tool.getData() : null;
                // Only tool content that carries data is forwarded.
                if (data != null) {
                    return toToolMessage(data, function1);
                }
                return null;
            }
            default:
                return null;
        }
    }
}
