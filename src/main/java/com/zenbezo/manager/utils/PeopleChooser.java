package com.zenbezo.manager.utils;

import com.zenbezo.manager.App;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ActivityPeopleModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StoreFriendModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The people who can attend an activity (the store's staff and its friends) and which of them
 * are chosen. One instance lives from the activity hall's start (loadPeople) to its end (reset);
 * the choose screen and the pay screen read and change it.
 */
public class PeopleChooser {

    private static PeopleChooser instance;

    /**
     * True once the list has come from the server.
     */
    public boolean loaded = false;
    private final List<ActivityPeopleModel> people = new ArrayList<>();
    private ChooseListener listener;

    public static PeopleChooser getInstance() {
        if (instance == null) {
            instance = new PeopleChooser();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    /**
     * GET activityPeopleUrl + storeId, answered with the list of people; the listener then gets
     * onPeopleLoaded.
     */
    public void loadPeople() {
        String url = ApiUrls.getInstance().activityPeopleUrl + SessionStore.getLoginModel().getStoreId();
        HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response<List<ActivityPeopleModel>>>() {
            @Override
            public void onSuccess(Response<List<ActivityPeopleModel>> response) {
                people.clear();
                if (response.getData() != null) {
                    people.addAll(response.getData());
                }
                loaded = true;
                if (listener != null) {
                    listener.onPeopleLoaded(people);
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    public List<ActivityPeopleModel> getPeople() {
        return people;
    }

    public int getChosenCount() {
        int count = 0;
        for (ActivityPeopleModel person : people) {
            if (person.isChoose) {
                count++;
            }
        }
        return count;
    }

    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }

    /**
     * POST addStoreFriendUrl with {storeId, friendName, phone}, answered with the stored friend
     * (with its id), which the given listener gets in onFriendAdded.
     */
    public void addFriend(StoreFriendModel friend, final ChooseListener listener) {
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            ToastUtils.show("网络未连接");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("storeId", friend.storeId);
            params.put("friendName", friend.friendName);
            params.put("phone", friend.phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(App.getInstance(), ApiUrls.getInstance().addStoreFriendUrl, params,
                new ResponseHandler<Response<StoreFriendModel>>() {
                    @Override
                    public void onSuccess(Response<StoreFriendModel> response) {
                        if (response.getData() != null && listener != null) {
                            listener.onFriendAdded(response.getData());
                        }
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }
                });
    }

    public void addPerson(ActivityPeopleModel person) {
        people.add(person);
    }

    public void toggleChoose(int position) {
        ActivityPeopleModel person = people.get(position);
        person.isChoose = !person.isChoose;
    }

    public interface ChooseListener {
        void onPeopleLoaded(List<ActivityPeopleModel> people);

        void onFriendAdded(StoreFriendModel friend);
    }
}
