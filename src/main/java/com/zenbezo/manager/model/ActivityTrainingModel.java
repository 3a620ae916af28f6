/*
 * One training item with id, name, image link, status and a long time value.
 */
package com.zenbezo.manager.model;

public class ActivityTrainingModel {

    /**
     * status : 1
     * name :  活性冻干精华面膜10盒
     * id : 25
     * time : 1510060956000
     */

    public int status;
    public String name;
    public String imageUrl;
    public int id;
    public long time;
}
