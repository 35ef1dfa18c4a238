/*
 * Shows a list of Personalpromotion records, each row giving income, product, a colored company
 * label, fee, applicant, first insured person and start date. addList swaps the contents and
 * appendList extends them, and both notify the list view. When a record has more than one insured
 * person, a row icon becomes visible. Tapping that icon opens a dialog built by MyDialog that
 * joins every insured name for that position.
 */
package com.pritaren.qibaidu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.entity.InsuredInfo;
import com.pritaren.qibaidu.entity.Personalpromotion;
import com.pritaren.qibaidu.utils.DateUtil;
import com.pritaren.qibaidu.utils.ShapeUtil;
import com.pritaren.qibaidu.utils.StringUtils;

import java.util.List;

public class PersonAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor; addList and appendList change the caller's list
     * object itself.
     */
    private List<Personalpromotion> list;
    private Context context;
    /**
     * Reassigned by each MyDialog call; the confirm button's handler reads this field when it is
     * clicked.
     */
    Dialog dialog;
    public PersonAdapter(List<Personalpromotion> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void addList(List<Personalpromotion> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void appendList(List<Personalpromotion> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_person, null);
            viewHolder.personfee = (TextView) convertView.findViewById(R.id.personfee);
            viewHolder.prodname = (TextView) convertView.findViewById(R.id.item_listshow_name);
            viewHolder.company = (TextView) convertView.findViewById(R.id.company);
            viewHolder.applicant = (TextView) convertView.findViewById(R.id.holder);
            viewHolder.insurant = (TextView) convertView.findViewById(R.id.insurant);
            viewHolder.moreInsured = (ImageView) convertView.findViewById(R.id.moreInsured);
            viewHolder.fee = (TextView) convertView.findViewById(R.id.allfee);
            viewHolder.startdate = (TextView) convertView.findViewById(R.id.startdate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A field rather than a local, overwritten for each row and read only within this call.
        personal = list.get(position);
        if (null != personal) {
            // Each view is written only if its id was found in item_person, so a layout without
            // that id skips the field.
            if (viewHolder.personfee != null) {
                viewHolder.personfee.setText(personal.getIncome());
            }
            if (viewHolder.prodname != null) {
                viewHolder.prodname.setText(personal.getProname());
            }
            if (viewHolder.company != null) {
                String text = personal.getCompname();
                // Company names longer than four characters are split after the fourth so the
                // label wraps onto two lines: "ABCDEFG" becomes "ABCD\nEFG", while four or fewer
                // pass unchanged. The same color string then sets the text color through
                // Color.parseColor, which accepts forms such as #RRGGBB and throws
                // IllegalArgumentException otherwise, and it sets the background shape.
                if (personal.getCompname().length()>4){
                    text = text.substring(0,4)+"\n"+text.substring(4);
                }
                viewHolder.company.setText(text);
                viewHolder.company.setTextColor(Color.parseColor(personal.getColor()));
                ShapeUtil.setRectangleShape(viewHolder.company,personal.getColor());
            }
            if (viewHolder.fee != null) {
                viewHolder.fee.setText(personal.getFee());
            }
            if (viewHolder.applicant != null) {
                viewHolder.applicant.setText(personal.getApplicant());
            }
            if (viewHolder.moreInsured != null && viewHolder.insurant != null) {
                // With more than one insured person, the first name shows with the more icon. With
                // exactly one, the name shows and the icon is INVISIBLE, so it keeps its space.
                // With none, only the icon is hidden.
                if (personal.getInsuredlist().size() > 1) {
                    viewHolder.moreInsured.setVisibility(View.VISIBLE);
                    viewHolder.insurant.setText(((InsuredInfo) personal.getInsuredlist().get(0)).getName());

                } else if (personal.getInsuredlist().size() == 1) {
                    viewHolder.moreInsured.setVisibility(View.INVISIBLE);
                    viewHolder.insurant.setText(((InsuredInfo) personal.getInsuredlist().get(0)).getName());

                } else {
                    viewHolder.moreInsured.setVisibility(View.INVISIBLE);
                }

                // A fresh listener is attached on every bind, so a recycled icon opens the dialog
                // for its current position; the size check repeats because the list may have
                // changed since binding.
                viewHolder.moreInsured.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position) != null && list.get(position).getInsuredlist() != null && list.get(position).getInsuredlist().size() > 1) {
                            MyDialog(position);
                        }
                    }
                });
            }
            if (viewHolder.startdate != null){
                // The start date is formatted through DateUtil.getFormattedTime2 only when the
                // string is non-empty.
                if (!StringUtils.isNullOrEmpty(personal.getStartdate()))
                viewHolder.startdate.setText(DateUtil.getFormattedTime2(personal.getStartdate()));
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView personfee, prodname, company, applicant, insurant, fee,startdate;
        ImageView moreInsured;
    }

    private Personalpromotion personal;

    /**
     * Builds a title-less dialog from item_insurantlayout listing every insured name for pos,
     * joined by a full-width comma: insured people A, B and C give "A，B，C". The loop appends all
     * but the last name with a separator, then appends the last one without it. The dialog is
     * shown only when context and dialog are non-null, and its confirm text cancels it.
     */
    private void MyDialog(int pos) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.item_insurantlayout, null);
        dialog.setContentView(view);
        TextView insurantname = (TextView) view.findViewById(R.id.insurantname);
        TextView confim = (TextView) view.findViewById(R.id.confim);
        String name = "";
        if (list != null) {
            if (list.get(pos) != null && list.get(pos).getInsuredlist() != null) {
                for (int i = 0; i < list.get(pos).getInsuredlist().size() - 1; i++) {
                    name = name + ((InsuredInfo) list.get(pos).getInsuredlist().get(i)).getName() + "，";
                }
                name = name + ((InsuredInfo) list.get(pos).getInsuredlist().get(list.get(pos).getInsuredlist().size() - 1)).getName();
                insurantname.setText(name);
            }
        }
        if (context != null && dialog != null) {
            dialog.show();
        }
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null && dialog != null) {
                    dialog.cancel();
                }
            }
        });
    }

}
