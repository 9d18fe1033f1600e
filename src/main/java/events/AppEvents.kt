package events

// The app events that refresh the root's counts (NavigationViewModel.handleEventReceived).
class CardsUpdatedEvent
class PaymentDoneEvent
class TransferDoneEvent
class NotificationsReadEvent
class ProfileUpdatedEvent
