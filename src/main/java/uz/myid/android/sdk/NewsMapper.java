/*
 * Converts news items and their buttons between two forms: NewsItemState with NewsButton, and
 * NotificationItem2 with NotificationButton. Each direction copies fields one by one into
 * positional constructor arguments. The optional detail and call-to-action buttons go through the
 * matching button converter, and a missing button stays null. The two directions treat the date
 * differently: one direction writes 0L, and the other writes a formatted string.
 */
package uz.myid.android.sdk;

public abstract class NewsMapper {
    /**
     * Both button converters copy the same seven fields in the same order, so a button survives a
     * round trip field for field.
     */
    public static final NewsButton toButtonDto(NotificationButton notificationButton) {
        return new NewsButton(notificationButton.getTitle(), notificationButton.getActionType(), notificationButton.getActionText(), notificationButton.getUrl(), notificationButton.getNewsId(), notificationButton.getView(), notificationButton.getPhone());
    }

    public static final NotificationButton toButtonModel(NewsButton newsButton) {
        return new NotificationButton(newsButton.getTitle(), newsButton.getActionType(), newsButton.getActionText(), newsButton.getUrl(), newsButton.getNewsId(), newsButton.getView(), newsButton.getPhone());
    }

    public static final NotificationItem2 toNewsDto(NewsItemState newsItem) {
        String id = newsItem.getId();
        long sourceId = newsItem.getSourceId();
        String source = newsItem.getSource();
        long metricId = newsItem.getMetricId();
        String title = newsItem.getTitle();
        String message = newsItem.getMessage();
        String fullDescription = newsItem.getFullDescription();
        String imageUrl = newsItem.getImageUrl();
        boolean isRead = newsItem.isRead();
        NewsButton detailButton = newsItem.getDetailButton();
        // Buttons are optional, and a missing one stays null rather than becoming an empty button.
        NotificationButton notificationButtonModel = detailButton != null ? toButtonModel(detailButton) : null;
        NewsButton ctaButton = newsItem.getCtaButton();
        // The date slot of NotificationItem2 gets 0L, because no timestamp is read from
        // NewsItemState here.
        return new NotificationItem2(id, sourceId, source, metricId, title, message, fullDescription, imageUrl, isRead, 0L, notificationButtonModel, ctaButton != null ? toButtonModel(ctaButton) : null);
    }

    public static final NewsItemState toNewsModel(NotificationItem2 notificationItem) {
        String id = notificationItem.getId();
        long sourceId = notificationItem.getSourceId();
        String source = notificationItem.getSource();
        long metricId = notificationItem.getMetricId();
        String title = notificationItem.getTitle();
        String description = notificationItem.getDescription();
        String content = notificationItem.getContent();
        // The created date is turned into text through the shared DateFormats instance, and that
        // text is what NewsItemState receives.
        String formattedDate = DateFormats.INSTANCE.format(notificationItem.getCreatedDate());
        String imageUrl = notificationItem.getImageUrl();
        boolean isRead = notificationItem.isRead();
        NotificationButton detailButton = notificationItem.getDetailButton();
        NewsButton newsButtonDto = detailButton != null ? toButtonDto(detailButton) : null;
        NotificationButton ctaButton = notificationItem.getCtaButton();
        // Arguments are positional: content is passed before description, the reverse of the order
        // in which they were read above.
        return new NewsItemState(id, sourceId, source, metricId, title, content, description, formattedDate, imageUrl, isRead, newsButtonDto, ctaButton != null ? toButtonDto(ctaButton) : null);
    }
}
