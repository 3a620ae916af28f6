package com.zenbezo.manager.model;

/**
 * Payload type of several write calls (refund agree/refuse, comment reply, pay password) whose
 * callers look only at the code and message of the response; the payload itself is never read,
 * so the class has no members.
 */
public class BankCardModel {
}
