package com.zenbezo.manager.model;

/**
 * Payload type of the store data save and store certification calls; callers look only at the
 * code and message of the response, so the class has no members.
 */
public class StoreDataSaveModel {
}
