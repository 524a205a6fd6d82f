/*
 * Tests the company entry and edit form. TEXTS fixes the order of the text fields, and fillTexts
 * types values into them by position, so callers pass values in that order and may pass fewer. The
 * entry test fills every field and picker, adds two photos and saves, then checks the stored
 * codes, the photo ids, the compression and the search. The checks test taps save at each stage to
 * see which message comes first. The edit test renames the company, swaps a place photo and
 * restarts the detail to see both changes. company() reads the saved record from the server store
 * by name.
 */
package com.talvetor.txrealtimelocation.companylib;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.companylib.CompanyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompanyFormTest extends CompanyLibTestBase {

    static final int[] TEXTS = {R.id.et_company_name, R.id.et_company_code, R.id.et_company_scope, R.id.et_company_p,
            R.id.et_detail_address, R.id.et_peo_count, R.id.et_pre, R.id.et_phone};

    /**
     * More values than TEXTS holds would throw ArrayIndexOutOfBoundsException.
     */
    static void fillTexts(Activity form, String... values) {
        for (int i = 0; i < values.length; i++) {
            type(form, TEXTS[i], values[i]);
        }
    }

    /**
     * Opens the entry form from the library's title button once the first page has loaded.
     */
    static Activity openEntry() throws Exception {
        Activity lib = openTile(signIn("zhangsan", "123456"), "企业信息");
        waitRows(lib, 10);
        tapTitleButton(lib);
        return open(lib);
    }

    static JsonObject company(String name) {
        List<JsonObject> rows = server.store.where("companies", c -> name.equals(c.get("name").getAsString()));
        // Exactly one record may have this name, so a duplicate save fails here.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** Job 5: fill the entry form with its pickers, take two photos (compressed, uploaded), save: the library has it. */
    @Test
    public void enterCompanyAddsItToLibrary() throws Exception {
        Activity lib = openTile(signIn("zhangsan", "123456"), "企业信息");
        waitRows(lib, 10);
        tapTitleButton(lib);
        Activity form = open(lib);
        fillTexts(form, "阳光面粉厂", "911501000000000099", "面粉加工", "刘洋", "中山西路77号", "33", "刘洋", "13900000099");
        choose(form, R.id.tv_com_type, "工业企业");
        choose(form, R.id.tv_trade_1, "工贸行业");
        choose(form, R.id.tv_trade, "食品加工");
        choose(form, R.id.tv_risk, "低风险");
        choose(form, R.id.tv_sheng, "内蒙古自治区");
        choose(form, R.id.tv_shi, "呼和浩特市");
        choose(form, R.id.tv_qixian, "回民区");
        choose(form, R.id.tv_street, "中山西路街道");
        // At 1600 by 1200 the photo is large enough that the size check later shows it was
        // compressed.
        File big = photo(1600, 1200, true);
        RecyclerView doors = form.findViewById(R.id.rlv_door);
        // The grid's last cell is the add slot. A photo taken there leaves a count of 2: the photo
        // plus the slot.
        takePhoto(form, rowAt(doors, count(doors) - 1), big);
        waitFor(() -> count(doors) == 2);
        RecyclerView places = form.findViewById(R.id.rlv_place);
        takePhoto(form, rowAt(places, count(places) - 1), photo(200, 150, true));
        waitFor(() -> count(places) == 2);
        assertEquals("上传成功", toast());

        tapTitleButton(form);
        waitFor(() -> "录入成功".equals(toast()) && form.isFinishing());
        JsonObject saved = company("阳光面粉厂");
        // Each pair is a stored field and the code its picker choice should be saved as, and the
        // field name serves as the failure message.
        for (String[] field : new String[][]{{"type", "t1"}, {"industryType", "i1"}, {"industry", "i12"}, {"riskOperation", "r1"},
                {"area1", "a1"}, {"area2", "a11"}, {"area3", "a112"}, {"area4", "a1121"}, {"engagedCount", "33"}, {"phone", "13900000099"}}) {
            assertEquals(field[0], field[1], saved.get(field[0]).getAsString());
        }
        // Only four area levels were chosen, so area5 is absent.
        assertFalse(saved.has("area5"));
        String door = saved.get("factoryGate").getAsString();
        // Photo ids are stored each followed by a comma, so one gate photo gives one id and a
        // trailing comma.
        assertTrue(door, door.matches("[^,]+,"));
        // The stored file is smaller than the photo taken, so it was compressed before upload.
        assertTrue(server.store.file(door.replace(",", "")).length < big.length());

        type(lib, R.id.et_company_name, "阳光");
        lib.findViewById(R.id.btn_search).performClick();
        waitFor(() -> names(lib).equals(Arrays.asList("阳光面粉厂")));
    }

    /** The entry form's checks, in order, and the pickers that need their parent chosen first. */
    @Test
    public void entryFormChecks() throws Exception {
        Activity form = openEntry();
        // Nothing is filled yet, and the name check comes first.
        tapTitleButton(form);
        assertEquals("请输入企业名称", toast());
        // A seven-digit phone gets past every check before the phone check, which rejects it.
        fillTexts(form, "阳光面粉厂", "911501000000000099", "面粉加工", "刘洋", "中山西路77号", "33", "刘洋", "1390000");
        tapTitleButton(form);
        assertEquals("请输入合法的联系电话", toast());
        type(form, R.id.et_phone, "13900000099");
        tapTitleButton(form);
        assertEquals("请选择企业类型", toast());
        // Tapping a child picker before its parent only shows a toast: industry before industry
        // type, city before province.
        form.findViewById(R.id.tv_trade).performClick();
        assertEquals("请先选择行业类型", toast());
        form.findViewById(R.id.tv_shi).performClick();
        assertEquals("请先选择省、自治区", toast());

        choose(form, R.id.tv_com_type, "工业企业");
        choose(form, R.id.tv_trade_1, "工贸行业");
        choose(form, R.id.tv_trade, "食品加工");
        // Another industry type drops the industry chosen under the old one.
        choose(form, R.id.tv_trade_1, "商贸服务");
        assertEquals("", text(form, R.id.tv_trade));
        choose(form, R.id.tv_trade, "批发零售");
        choose(form, R.id.tv_risk, "低风险");
        choose(form, R.id.tv_sheng, "内蒙古自治区");
        choose(form, R.id.tv_shi, "呼和浩特市");
        // Province and city are chosen but no district, so the district check fires before the
        // photo check.
        tapTitleButton(form);
        assertEquals("请选择企业所属旗县、区", toast());
        choose(form, R.id.tv_qixian, "新城区");
        tapTitleButton(form);
        assertEquals("请上传企业大门照片", toast());
    }

    /** Job 6: edit from the detail: the form holds the saved values; change the name, swap a photo, save; the detail shows it. */
    @Test
    public void editCompanyChangesDetail() throws Exception {
        Activity lib = openTile(signIn("zhangsan", "123456"), "企业信息");
        waitRows(lib, 10);
        row(lib, "恒达机械厂").performClick();
        ActivityController<CompanyDetailActivity> detail = openController(lib);
        waitFor(() -> text(detail.get(), R.id.tv_name).equals("恒达机械厂"));
        tapTitleButton(detail.get());
        Activity form = open(detail.get());
        waitFor(() -> text(form, R.id.et_company_name).equals("恒达机械厂"));
        // The pickers and the head count come from the saved company. The count reads 120 here,
        // without the suffix the detail shows.
        assertEquals(Arrays.asList("工业企业", "工贸行业", "机械制造", "一般风险", "光明社区", "120"), Arrays.asList(text(form, R.id.tv_com_type),
                text(form, R.id.tv_trade_1), text(form, R.id.tv_trade), text(form, R.id.tv_risk), text(form, R.id.tv_community),
                text(form, R.id.et_peo_count)));
        // One gate photo plus the add slot makes two.
        assertEquals(2, count(form.findViewById(R.id.rlv_door)));
        RecyclerView place = form.findViewById(R.id.rlv_place);
        // Four place photos fill the grid, so there is no add slot and the count is 4, not 5.
        assertEquals(4, count(place));

        type(form, R.id.et_company_name, "恒达重工机械厂");
        // The full grid gets its add slot back when a photo is deleted.
        place.getChildAt(0).findViewById(com.talvetor.cm_utils.R.id.iv_delete).performClick();
        // Deleting one photo leaves three and brings the add slot back, so the count is still 4.
        waitFor(() -> place.getChildCount() == 4 && count(place) == 4);
        pickPhoto(form, rowAt(place, count(place) - 1), photo(300, 200, true));
        waitForToast("上传成功");
        tapTitleButton(form);
        waitFor(() -> "修改成功".equals(toast()) && form.isFinishing());

        JsonObject saved = company("恒达重工机械厂");
        // The gate keeps p1. The workplace loses p2, the deleted first photo, and ends with the
        // new upload's id.
        assertEquals("p1,", saved.get("factoryGate").getAsString());
        assertTrue(saved.get("workplace").getAsString().matches("p3,p4,p5,[^,]+,"));
        // Restarting the detail makes it load again and show the new name and four place photos.
        detail.pause().stop().restart().start().resume();
        waitFor(() -> text(detail.get(), R.id.tv_name).equals("恒达重工机械厂"));
        CompanyDetailTest.waitPhotos(detail.get().findViewById(R.id.rlv_place), 4);
    }
}
