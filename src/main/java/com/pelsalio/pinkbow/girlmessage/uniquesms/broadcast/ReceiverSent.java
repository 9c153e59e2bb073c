package com.pelsalio.pinkbow.girlmessage.uniquesms.broadcast;

/**
 * Hands the message of a sending broadcast to ServiceMessage, as BroadcastMms does.
 */
public class ReceiverSent extends BroadcastMms {
}
