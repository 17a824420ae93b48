/*
 * Collects values for a project's health indicators and submits them as one record through
 * ProjectApi. Project and crowd ids come from the launching intent and go into both the
 * indicator-list request and the save request. Indicators are held in required and optional
 * adapters shown in ViewSwitcher child 1. selectedAdapter keeps the indicators whose value is set
 * and not normal. updateSelectedIndicators brings those adapters and the finish button up to date
 * for one changed indicator. The back key, the back title button and the finish button all return
 * from child 1 to child 0.
 */
package com.alreza.yuejk.activity;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ProjectApi;
import com.alreza.yuejk.biz.dataobject.HealthIndicator;
import com.alreza.yuejk.biz.request.AddRecordRequest;
import com.alreza.yuejk.biz.request.GetTestItemsRequest;

import java.util.ArrayList;
import java.util.List;

public class AddHealthRecordActivity extends BaseActivity {

	/**
	 * Read from the PROJECT_ID extra; null if the extra is absent or reading it failed.
	 */
	String projectId;

	String crowdId;

	private String projectName;

	private EditText keywordEdit;

	ViewSwitcher viewSwitcher;

	HealthIndicatorAdapter requiredAdapter;

	HealthIndicatorAdapter optionalAdapter;

	SelectedIndicatorAdapter selectedAdapter;

	View requiredTipView;

	View finishWrapper;

	View saveButton;

	ListView selectedList;

	ListView requiredList;

	ListView optionalList;

	View listHeader;

	/**
	 * Set by markLoaded; while false, showIndicatorList requests the indicator list instead of
	 * switching views.
	 */
	boolean loaded;

	/**
	 * Observer on selectedAdapter; updateSelectedIndicators registers it again before each notify.
	 */
	DataSetObserver adapterObserver = new AddHealthRecordObserver(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_btn_camera_mode:
			finish();
			break;
		case R.id.title_btn_close:
			// Result code 2 is set only on close; the camera-mode button finishes with whatever
			// result was already set.
			setResult(2);
			finish();
			break;
		case R.id.btn_save:
			AddRecordRequest request = new AddRecordRequest();
			request.projectId = projectId;
			request.crowdId = crowdId;
			// Each selected indicator contributes its id and value; items is keyed by indicatorId,
			// so two entries with the same id leave only the later value.
			for (HealthIndicator indicator : (List<HealthIndicator>) selectedAdapter.getItems()) {
				request.items.put(indicator.indicatorId, indicator.value);
			}

			ProjectApi.getInstance(this).addRecord(new AddHealthRecordCallback(this), request);
			break;
		case R.id.title_btn_back:
			viewSwitcher.setDisplayedChild(0);
			break;
		case R.id.title_btn_search:
			searchIndicator();
			break;
		case R.id.btn_finish:
			viewSwitcher.setDisplayedChild(0);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back on the indicator lists (child 1) returns to child 0 and consumes the key; on child
		// 0 it falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (viewSwitcher.getDisplayedChild() == 1) {
				viewSwitcher.setDisplayedChild(0);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Scrolls to the first indicator whose name or abbreviation contains the keyword, ignoring case;
	 * required indicators are searched before optional ones.
	 */
	final void searchIndicator() {
		// A null or blank keyword clears the field and stops. Surrounding spaces are trimmed, so "
		// glu " searches for "glu" and matches a name like "Glucose" or an abbreviation "GLU".
		Editable editable = keywordEdit.getText();

		final String search;

		if (editable != null) {
			search = editable.toString().trim();
		} else {
			search = null;
		}

		if (search == null || TextUtils.isEmpty(search)) {
			keywordEdit.setText(null);
			return;
		}

		// With both lists empty the method returns silently, without the not-found toast.
		if (requiredAdapter.isEmpty() && optionalAdapter.isEmpty()) {
			return;
		}

		boolean found = false;

		if (!requiredAdapter.isEmpty()) {
			for (int i = 0; i < requiredAdapter.getCount(); i++) {
				HealthIndicator indicator = (HealthIndicator) requiredAdapter.getItem(i);

				if ((!TextUtils.isEmpty(indicator.name) && indicator.name.toLowerCase().contains(
						search.toLowerCase()))
						|| (!TextUtils.isEmpty(indicator.abbr) && indicator.abbr.toLowerCase().contains(
								search.toLowerCase()))) {
					// List positions count header views, so with one header the item at adapter
					// index 3 is scrolled to position 4.
					int pos = requiredList.getHeaderViewsCount();
					requiredList.smoothScrollToPosition(pos + i);
					found = true;
					break;
				}
			}
		}

		if (found) {
			return;
		}

		if (!optionalAdapter.isEmpty()) {
			for (int i = 0; i < optionalAdapter.getCount(); i++) {
				HealthIndicator indicator = (HealthIndicator) optionalAdapter.getItem(i);

				if ((!TextUtils.isEmpty(indicator.name) && indicator.name.toLowerCase().contains(
						search.toLowerCase()))
						|| (!TextUtils.isEmpty(indicator.abbr) && indicator.abbr.toLowerCase().contains(
								search.toLowerCase()))) {
					int pos = optionalList.getHeaderViewsCount();
					optionalList.smoothScrollToPosition(pos + i);
					found = true;
					break;
				}
			}
		}

		// The toast is shown only when neither list had a match.
		if (!found) {
			String text = getString(R.string.yjk_add_health_record_indicator_not_found, search);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
	}

	void updateSelectedIndicators(HealthIndicator indicator) {
		// Only the adapter that owns the indicator is refreshed, chosen by its required flag.
		if (indicator.required) {
			requiredAdapter.notifyDataSetChanged();
		} else {
			optionalAdapter.notifyDataSetChanged();
		}

		if (!TextUtils.isEmpty(indicator.value)) {
			// getPosition keeps an indicator from being added twice.
			if (selectedAdapter.getPosition(indicator) < 0) {
				selectedAdapter.add(indicator);
			}
			// an indicator whose value is within its range, or equals its normal value, is not kept as selected
			if (indicator.level == 1) {
				// For level 1 the value must parse as a float, or parseFloat throws
				// NumberFormatException.
				float value = Float.parseFloat(indicator.value);
				// Example: with range 3.9 to 6.1, value "5.2" is removed from the selection and
				// "7.0" stays; with a null range the value stays selected.
				if (indicator.range != null && value >= indicator.range.minValue && value <= indicator.range.maxValue) {
					selectedAdapter.remove(indicator);
				}
			} else if (!TextUtils.isEmpty(indicator.normalValue) && indicator.normalValue.equals(indicator.value)) {
				// For other levels the text must match normalValue exactly, so "Negative" against
				// a normal value "negative" stays selected.
				selectedAdapter.remove(indicator);
			}
		} else {
			// Clearing a value drops the indicator from the selection.
			selectedAdapter.remove(indicator);
		}
		// The observer unregisters itself on each change, so it is registered again here.
		selectedAdapter.registerDataSetObserver(adapterObserver);
		selectedAdapter.notifyDataSetChanged();

		// finish is offered once all required indicators have a value,
		// or, without required ones, once any optional indicator has a value
		if (!requiredAdapter.isEmpty()) {
			for (int i = 0; i < requiredAdapter.getCount(); i++) {
				if (TextUtils.isEmpty(((HealthIndicator) requiredAdapter.getItem(i)).value)) {
					finishWrapper.setVisibility(View.GONE);
					return;
				}
			}
			finishWrapper.setVisibility(View.VISIBLE);
			return;
		}

		// With no indicators in either list the finish button keeps its current visibility.
		if (optionalAdapter.isEmpty()) {
			return;
		}

		for (int i = 0; i < optionalAdapter.getCount(); i++) {
			if (!TextUtils.isEmpty(((HealthIndicator) optionalAdapter.getItem(i)).value)) {
				finishWrapper.setVisibility(View.VISIBLE);
				return;
			}
		}
		finishWrapper.setVisibility(View.GONE);
	}

	final void markLoaded() {
		// Lets showIndicatorList switch directly to the lists on later calls.
		loaded = true;
	}

	void showIndicatorList() {
		// Until markLoaded runs, every call sends a new getTestItems request for the current
		// project and crowd; afterwards it only shows child 1.
		if (!loaded) {
			GetTestItemsRequest request = new GetTestItemsRequest();
			request.projectId = projectId;
			request.crowdId = crowdId;
			ProjectApi.getInstance(this).getTestItems(new HealthIndicatorListCallback(this), request);
		} else {
			viewSwitcher.setDisplayedChild(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_health_record);

		// A failure reading extras is logged and leaves the fields null, so the title and both
		// requests then carry null.
		try {
			projectId = getIntent().getStringExtra("PROJECT_ID");
			projectName = getIntent().getStringExtra("PROJECT_NAME");
			crowdId = getIntent().getStringExtra("CROWD_ID");
		} catch (Throwable t) {
			ErrorLogger.log(t);
		}

		// Runs after the extras are read, since initViews puts projectName into the title.
		initViews();
	}

	@Override
	protected final void initViews() {
		// Does not call super.initViews, so the base title_btn_left and title_btn_right wiring is
		// skipped; this activity's title buttons are wired here instead.
		StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

		((TextView) findViewById(R.id.title_label)).setText(projectName);
		findViewById(R.id.title_btn_camera_mode).setOnClickListener(this);
		findViewById(R.id.title_btn_close).setOnClickListener(this);

		viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);

		saveButton = findViewById(R.id.btn_save);
		// Save starts disabled.
		saveButton.setEnabled(false);
		saveButton.setOnClickListener(this);

		findViewById(R.id.title_btn_back).setOnClickListener(this);

		keywordEdit = (EditText) findViewById(R.id.keyword);
		keywordEdit.setOnEditorActionListener(new AddHealthRecordEditorActionListener(this));

		findViewById(R.id.title_btn_search).setOnClickListener(this);

		listHeader = View.inflate(this, R.layout.layout_health_indicator_list_header, null);

		requiredList = (ListView) findViewById(R.id.required_health_indicators);
		// Both indicator lists and the required tip start hidden.
		requiredList.setVisibility(View.GONE);
		requiredList.setOnItemClickListener(new HealthIndicatorItemClickListener(this));
		requiredAdapter = new HealthIndicatorAdapter(this, this, new ArrayList<HealthIndicator>());
		requiredTipView = findViewById(R.id.required_health_indicators_tip);
		requiredTipView.setVisibility(View.GONE);

		optionalList = (ListView) findViewById(R.id.optional_health_indicators);
		optionalList.setVisibility(View.GONE);
		optionalList.setOnItemClickListener(new HealthIndicatorClickListener(this));
		optionalAdapter = new HealthIndicatorAdapter(this, this, new ArrayList<HealthIndicator>());

		finishWrapper = findViewById(R.id.btn_finish_wrapper);
		finishWrapper.setVisibility(View.GONE);
		findViewById(R.id.btn_finish).setOnClickListener(this);

		selectedList = (ListView) findViewById(R.id.selected_indicator_list);

		View header = View.inflate(this, R.layout.layout_selected_indicator_list_header, null);
		// Header and footer are added before setAdapter, which older ListView versions require;
		// FooterViewClickListener is given the footer view.
		selectedList.addHeaderView(header);
		View footer = View.inflate(this, R.layout.layout_selected_indicator_list_footer, null);
		selectedList.addFooterView(footer);
		selectedList.setOnItemClickListener(new FooterViewClickListener(this, footer));

		selectedAdapter = new SelectedIndicatorAdapter(this, this, new ArrayList<HealthIndicator>());
		// Registered before the adapter is attached, so the first change is observed.
		selectedAdapter.registerDataSetObserver(adapterObserver);

		selectedList.setAdapter(selectedAdapter);
	}
}
