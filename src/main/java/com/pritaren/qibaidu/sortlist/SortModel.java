/*
 * Parcelable row model for the customer list: eight strings plus the CREATOR that Android uses to
 * rebuild it from a Parcel. A Parcel stores values without names, so writeToParcel and the Parcel
 * constructor must use exactly the same field order. A new field has to be added at the same
 * position in both.
 */
package com.pritaren.qibaidu.sortlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One customer in the letter-indexed list; sortLetters is the upper-case first pinyin letter or
 * "#".
 */
public class SortModel implements Parcelable {
    private String name;
    private String id;
    private String sortLetters;
    private String birthnum;
    private String renewnum;
    private String birthday;
    private String mobile;
    private String remindday;

    public SortModel() {
    }

    /**
     * Reads back in the order writeToParcel wrote: name, id, sortLetters, then the remaining five.
     * readString returns null for a field that was written as null.
     */
    protected SortModel(Parcel in) {
        name = in.readString();
        id = in.readString();
        sortLetters = in.readString();
        birthnum = in.readString();
        renewnum = in.readString();
        birthday = in.readString();
        mobile = in.readString();
        remindday = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(sortLetters);
        dest.writeString(birthnum);
        dest.writeString(renewnum);
        dest.writeString(birthday);
        dest.writeString(mobile);
        dest.writeString(remindday);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds CREATOR by this exact public static name when unparcelling. newArray serves
     * typed arrays, such as those built by Parcel.createTypedArray.
     */
    public static final Creator<SortModel> CREATOR = new Creator<SortModel>() {
        @Override
        public SortModel createFromParcel(Parcel in) {
            return new SortModel(in);
        }

        @Override
        public SortModel[] newArray(int size) {
            return new SortModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * PinyinComparator, SortAdapter's section lookup and SortAdapter's header text all read this
     * value, and charAt(0) there needs it non-null and non-empty.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getBirthnum() {
        return birthnum;
    }

    public void setBirthnum(String birthnum) {
        this.birthnum = birthnum;
    }

    public String getRenewnum() {
        return renewnum;
    }

    public void setRenewnum(String renewnum) {
        this.renewnum = renewnum;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemindday() {
        return remindday;
    }

    public void setRemindday(String remindday) {
        this.remindday = remindday;
    }
}
