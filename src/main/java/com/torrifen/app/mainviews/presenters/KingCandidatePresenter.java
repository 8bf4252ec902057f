/*
 * Fetches the king candidates for a king's region and passes them to the view's list, and turns
 * server date strings into a month-and-year form for display.
 */
package com.torrifen.app.mainviews.presenters;

import android.util.Log;

import androidx.annotation.NonNull;

import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.backend.models.helpermodels.KingsCandidatesItem;
import com.torrifen.app.backend.models.requests.KingsCandidatesBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.mainviews.KingCandidateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class KingCandidatePresenter extends BasePresenter<KingCandidateView> {
    public KingCandidatePresenter(@NonNull KingCandidateView kingCandidateView) {
        super(kingCandidateView);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and reformats it as a two-digit month followed by a four-digit
     * year; text that fails to parse yields an empty string.
     */
    public String convertDate(final String date) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = "";
        try {
            final Date date2 = simpleDateFormat.parse(date);
            final SimpleDateFormat sdf1 = new SimpleDateFormat("MM yyyy");
            formattedDate = sdf1.format(date2);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * The request body carries the king's country and three admin levels. Results reach
     * setupRecycler only when the view is attached and the result is non-null; a failure is only
     * logged, so the list keeps its previous contents.
     */
    public void  getKingsCandidates(King king){
        BuyLandoApi api = new BuyLandoApi();
        api.getKingsCandidates(new KingsCandidatesBody(king.getCountry(), king.getAdmin_1(), king.getAdmin_2(), king.getAdmin_3()), new Callback<KingsCandidatesItem>() {
            @Override
            public void success(KingsCandidatesItem kingsCandidatesItem, Response response) {
                if(view != null) {
                    if(kingsCandidatesItem != null && kingsCandidatesItem.getResult() != null)
                        view.setupRecycler(kingsCandidatesItem.getResult());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("ContentValues", "fail: " + error.getMessage());
            }
        });
    }
}
