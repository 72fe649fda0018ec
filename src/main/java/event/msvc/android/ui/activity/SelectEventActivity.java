/*
 * Fetches the user's events with one Retrofit call in onCreate, using the token, mobile and user
 * id kept in prefs, and shows each event's name in a plain list. A row tap stores that event's id
 * under pref_event_id and true under "login", then opens HomeActivity as the root of a new task.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import event.msvc.android.R;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.EventRequest;
import event.msvc.android.responsemodel.login.LoginResponse;
import event.msvc.android.utils.Constants;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's events after an OTP login that answered page type "event". The chosen event is
 * saved, the user counts as logged in, and home loads that event.
 */
public class SelectEventActivity extends AppCompatActivity {

    private RelativeLayout progressBar;
    private PrefsUtil prefsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_event);
        prefsUtil = new PrefsUtil(this);
        progressBar = findViewById(R.id.progress_background);
        ListView listView = findViewById(R.id.list_view);

        // Without a connection the screen stays empty: no request, no overlay and no retry.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, Constants.NOT_INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        EventRequest request = new EventRequest(prefsUtil.getString("pref_token"),
                prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_user_id"));
        ApiClient.getRetrofitClient(Constants.BASE_URL).create(Webservice.class).getEvents(request)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        // Retrofit gives a null body for non-2xx replies, so that case and an
                        // empty reply share the network message.
                        LoginResponse body = response.body();
                        if (body == null) {
                            Toast.makeText(SelectEventActivity.this, Constants.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                        } else if (body.isStatus()) {
                            showEvents(listView, body.getEventList());
                        } else if (body.getCode() == 208) {
                            Utils.clear(SelectEventActivity.this, false);
                        } else {
                            Toast.makeText(SelectEventActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(SelectEventActivity.this, Constants.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showEvents(ListView listView, List<LoginResponse.EventData> events) {
        // Names are added in the order of events, so a list position indexes straight back into
        // events.
        List<String> names = new ArrayList<>();
        for (LoginResponse.EventData event : events) {
            names.add(event.getEventName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The listener keeps a reference to the events list, so the tapped row maps to its
            // event without a lookup.
            prefsUtil.saveString("pref_event_id", events.get(position).getEventId());
            prefsUtil.saveBoolean("login", true);
            Intent intent = new Intent(this, HomeActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every activity of the task, this one
            // included, so Back from home does not lead back here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });
    }
}
