/*
 * Walks a new user through up to three profile pages in a ViewPager and submits the answers in one
 * request. The pages are gender, birthday and health tags, labelled "1", "2" and "3". onCreate
 * fills itemLabels from the "ITEMS" extra, or with all three labels, and then initViews attaches
 * the pager adapter, a page-change listener and the shared next/confirm button. The button moves
 * one page forward until the last page, where it asks each fragment for its value and sorts the
 * values into the request by type. The tag page reads the gender page's answer through the
 * activity, which relies on fragments and itemLabels sharing indexes.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.CrowdApi;
import com.alreza.yuejk.biz.dataobject.Gender;
import com.alreza.yuejk.biz.request.GetAllTagsRequest;
import com.alreza.yuejk.biz.request.SetUserByDeviceRequest;
import com.alreza.yuejk.util.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SetUserProfileActivity extends BaseActivity {

  /**
   * 新用户资料填写
   */


  //视图
  private ViewPager viewPager;

  //数据
  List fragments = new ArrayList<>();
  /**
   * 要显示的资料页标识, 可由启动时传入
   */
  List itemLabels = new ArrayList<>();

  //数据状态
  boolean modified;

  @Override
  protected final void initViews() {
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

    viewPager = (ViewPager) findViewById(R.id.view_pager);
    //cancel
    ((TextView) findViewById(R.id.btn_cancel)).setOnClickListener(this);
    //ok/next
    confirmButton = (TextView) findViewById(R.id.btn_confirm);
    confirmButton.setOnClickListener(this);

    viewPager.setAdapter(new SetUserProfilePagerAdapter(this, getSupportFragmentManager()));
    //next -- ok
    viewPager.setOnPageChangeListener(new ProfilePageChangeListener(this));

    // Styles the button for the page shown at start, because the page-change listener is not
    // called for the page that is already current.
    updateConfirmButton(viewPager.getCurrentItem());
  }

  private TextView confirmButton;

  final void updateConfirmButton(final int targetPosition) {
    //更改next/ok按钮的样式
    if (targetPosition == viewPager.getAdapter().getCount() - 1) {
      confirmButton.setBackgroundResource(R.drawable.yjk_blue_btn_selector);
      confirmButton.setText(R.string.yjk_set_user_profile_btn_text_confirm);
    } else {
      confirmButton.setBackgroundResource(R.drawable.yjk_orange_btn_selector);
      confirmButton.setText(R.string.yjk_set_user_profile_btn_text_next);
    }
  }

  /**
   * Static so that classes outside the activity can mark the profile as changed, and it always
   * returns true.
   */
  static boolean setModified(SetUserProfileActivity activity) {
    activity.modified = true;
    return true;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    switch (v.getId()) {
      case R.id.btn_cancel: {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        break;
      }
      case R.id.btn_confirm: {
        int currentItem = viewPager.getCurrentItem();
        // When the current page is not the last, the button advances one page with animation and
        // submits nothing.
        if (currentItem != viewPager.getAdapter().getCount() - 1) {
          viewPager.setCurrentItem(currentItem + 1, true);
          break;
        }
        //提交所有内容
        SetUserByDeviceRequest request = new SetUserByDeviceRequest();
        for (UserProfileFragment fragment : (List<UserProfileFragment>) fragments) {
          // Values are told apart only by runtime type: a Gender sets gender, a String sets the
          // birthday and a List sets the tags. A null value, such as the gender page returns when
          // nothing is checked, matches no branch and leaves that field unassigned.
          Object value = fragment.getValue();

          //赋值gender, birthday, tags

          if (value instanceof Gender) {
            request.gender = (Gender) value;
          }

          if (value instanceof String) {
            request.birthday = (String) value;
          }

          if (value instanceof List) {
            request.tags = (List) value;
          }
        }
        CrowdApi.getInstance(this).setUserByDevice(new SetUserProfileCallback(this), request);
        break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_user_profile);

    if (getIntent().getStringArrayExtra("ITEMS") != null) {
      // ITEMS {"3","1"} becomes ["1","3"] after sorting; the labels are single digits, so string
      // order equals page order.
      itemLabels.addAll(Arrays.asList(getIntent().getStringArrayExtra("ITEMS")));
      // The pages are always built in the order 1, 2, 3, so the labels follow that order too.
      Collections.sort(itemLabels);
    } else {
      //默认显示全部页面
      itemLabels.add("1");
      itemLabels.add("2");
      itemLabels.add("3");
    }

    initViews();

  }

  /**
   * A back key release returns true without reaching super.onKeyUp, and other keys get the default
   * handling.
   */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    //屏蔽返回键
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
  }

  /**
   * Base class for each profile page, where getValue returns that page's answer in the form the
   * submit loop sorts by type.
   */
  public abstract static class UserProfileFragment extends Fragment {
      public abstract Object getValue();
  }

  /**
   * 性别输入视图
   */
  public static class GenderFragment extends UserProfileFragment {
      private RadioGroup genderGroup;

      @Override
      public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
              final Bundle instanceState) {
          final View view = inflater.inflate(R.layout.fragment_gender, null);
          genderGroup = (RadioGroup) view.findViewById(R.id.gender_radio_group);

          return view;
      }

      @Override
      public final Object getValue() {
          Gender gender = null;

          // getCheckedRadioButtonId returns -1 when nothing is checked, so the method then returns
          // null.
          switch (genderGroup.getCheckedRadioButtonId()) {
              case R.id.male:
                  gender = Gender.MALE;
                  break;

              case R.id.female:
                  gender = Gender.FEMALE;
                  break;
          }

          return gender;
      }
  }

  /**
   * 生日选择视图
   */
  public static class BirthdayFragment extends UserProfileFragment {
      private DatePicker datePicker;

      @Override
      public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
              final Bundle instanceState) {
          final View view = inflater.inflate(R.layout.fragment_birthday, null);
          datePicker = (DatePicker) view.findViewById(R.id.date_picker);
          // Starts the picker at 1 January 1980; DatePicker months are zero-based, so 0 is
          // January.
          datePicker.init(1980, 0, 1, new BirthdayDateChangedListener(this));

          // setMaxDate and the spinner/calendar switches need API 11, so older devices get a
          // picker with no upper date limit.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
              datePicker.setMaxDate(new Date().getTime());

              datePicker.setSpinnersShown(true);
              datePicker.setCalendarViewShown(false);
          }

          return view;
      }

      @Override
      public final Object getValue() {
          // GregorianCalendar also counts months from 0, so the picker values map straight across:
          // 1980, 0, 1 becomes "1980-01-01". This String is what the submit loop stores as the
          // birthday.
          return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new GregorianCalendar(datePicker.getYear(),
                  datePicker.getMonth(), datePicker.getDayOfMonth()).getTime());
      }
  }

  /**
   * 健康标签选择视图
   */
  public static class HealthTagFragment extends UserProfileFragment {
      GridView tagGrid;
      ArrayAdapter tagAdapter;
      /**
       * Holds SelectableHealthTag items, and getValue casts each element to that type.
       */
      List tags = new ArrayList();
      int pageOffset = 0;

      static void loadTags(HealthTagFragment fragment) {
          GetAllTagsRequest request = new GetAllTagsRequest();
          SetUserProfileActivity activity = (SetUserProfileActivity) fragment.getActivity();
          // "1" 为性别页, 若存在则按所选性别拉取标签
          if (activity.itemLabels.contains("1")) {
              // Filters by the gender page's current choice, which may be null, and finds that
              // fragment at the index of label "1".
              request.gender = (Gender) ((GenderFragment) activity.fragments.get(activity.itemLabels.indexOf("1")))
                      .getValue();
          }
          CrowdApi.getInstance(fragment.getActivity()).getAllTags(new HealthTagLoadCallback(fragment), request);
      }

      static int nextPageOffset(HealthTagFragment fragment) {
          // Adds 24 on each call and returns the new offset, so successive calls give 24, then 48.
          return fragment.pageOffset += 24;
      }

      static int resetPageOffset(HealthTagFragment fragment) {
          fragment.pageOffset = 0;
          return 0;
      }

      @Override
      public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
              final Bundle instanceState) {
          final View view = inflater.inflate(R.layout.fragment_health_tag, null);
          tagGrid = (GridView) view.findViewById(R.id.health_tag_grid_view);
          tagGrid.setOnItemClickListener(new HealthTagItemClickListener(this));

          final View pageChangeButton = view.findViewById(R.id.btn_change_tag);
          pageChangeButton.setOnClickListener(new HealthTagPageButtonClickListener(this));
          // As the first page it gets no page change (ProfilePageChangeListener), so it loads its tags here.
          if (((SetUserProfileActivity) getActivity()).itemLabels.indexOf("3") == 0) loadTags(this);

          return view;
      }

      @Override
      public final Object getValue() {
          final List filteredTags = new ArrayList();

          // Keeps list order and returns an empty list when nothing is selected, so the request
          // still receives a List for tags.
          for (final Iterator i = tags.iterator(); i.hasNext();) {
              final SelectableHealthTag tag = (SelectableHealthTag) i.next();
              if (tag.selected) {
                  filteredTags.add(tag.tag);
              }
          }

          return filteredTags;
      }
  }
}
