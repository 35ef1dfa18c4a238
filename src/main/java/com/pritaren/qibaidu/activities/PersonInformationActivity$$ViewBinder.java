/*
 * Ties each annotated view field of the person-information screen to its view in the layout, after
 * the base binder has bound its own fields. It also routes clicks on the back and edit views to
 * the activity's back() and editChange() methods through debouncing listeners. bind() fetches
 * every view with findRequiredView, so a layout lacking any of these ids fails during binding
 * instead of leaving a field null. unbind() clears the same sixteen fields so the activity stops
 * referring to the views.
 */
package com.pritaren.qibaidu.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;
import com.pritaren.qibaidu.view.EmailAutoComplete;

/**
 * T is bounded by the activity type so the binder can write its package-private fields and call
 * its click methods directly.
 */
public class PersonInformationActivity$$ViewBinder<T extends PersonInformationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in the base activity are set before this
    // screen's fields.
    super.bind(finder, target, source);

    View view;
    // The quoted description only appears in the error raised when the id is missing or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so one fast double tap triggers back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // This is the same view as the edit/save label, so editChange() runs on each tap in both the
    // view state and the edit state.
    view = finder.findRequiredView(source, R.id.activity_person_edit, "field 'editTv' and method 'editChange'");
    target.editTv = finder.castView(view, R.id.activity_person_edit, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editChange();
      }
    });
    // The next four views are the editable profile fields that the activity locks and unlocks.
    view = finder.findRequiredView(source, R.id.activity_person_name, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.activity_person_name, "field 'nameEdt'");
    view = finder.findRequiredView(source, R.id.activity_person_phone, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.activity_person_phone, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.activity_person_idcard, "field 'idcardEdt'");
    target.idcardEdt = finder.castView(view, R.id.activity_person_idcard, "field 'idcardEdt'");
    view = finder.findRequiredView(source, R.id.activity_person_mail, "field 'mailEdt'");
    target.mailEdt = finder.castView(view, R.id.activity_person_mail, "field 'mailEdt'");
    view = finder.findRequiredView(source, R.id.activity_person_username, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.activity_person_username, "field 'usernameTv'");
    view = finder.findRequiredView(source, R.id.activity_person_member, "field 'memberTv'");
    target.memberTv = finder.castView(view, R.id.activity_person_member, "field 'memberTv'");
    view = finder.findRequiredView(source, R.id.activity_person_date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.activity_person_date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.activity_person_extension, "field 'extensionTv'");
    target.extensionTv = finder.castView(view, R.id.activity_person_extension, "field 'extensionTv'");
    view = finder.findRequiredView(source, R.id.activity_person_referrer, "field 'referrerTv'");
    target.referrerTv = finder.castView(view, R.id.activity_person_referrer, "field 'referrerTv'");
    // castView returns the type the field expects, so a layout view of a different class fails
    // here.
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
    target.retrybtn = finder.castView(view, R.id.retrybtn, "field 'retrybtn'");
  }

  /**
   * After this runs, touching any of these fields in the activity throws a NullPointerException
   * until bind() runs again.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.back = null;
    target.editTv = null;
    target.nameEdt = null;
    target.phoneEdt = null;
    target.idcardEdt = null;
    target.mailEdt = null;
    target.usernameTv = null;
    target.memberTv = null;
    target.dateTv = null;
    target.extensionTv = null;
    target.referrerTv = null;
    target.refreshlayout = null;
    target.scroll = null;
    target.emptyView = null;
    target.retrybtn = null;
  }
}
