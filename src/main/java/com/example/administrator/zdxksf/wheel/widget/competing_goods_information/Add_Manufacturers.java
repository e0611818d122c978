/*
 * Lists the manufacturers returned by DBHelper.findMANUFACTURERSMANTENANCE("1") and lets the user
 * narrow them by typing text that must appear in MM003. On confirm, it forwards the ticked
 * manufacturer's MM003 and MM002, with the store context it received, to
 * Add_Competing_Goodcollection. The full result stays in manufacturersmantenances. Each text
 * change rebuilds manufacturersmantenanceslist from it and sets a new Add_ManufacturesAdapter over
 * that filtered list. TC reads the checked rows through whichever adapter is current, so it sees
 * the list being shown and must run before the bundle is built.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.MANUFACTURERSMANTENANCE;

import java.util.ArrayList;

/**
 * 添加竟品信息---生产商
 */

public class Add_Manufacturers extends AppCompatActivity implements View.OnClickListener, Add_ManufacturesAdapter.OnCheckedListener {
    private EditText address;
    private Button add_button_true;
    private ImageView back;
    private ListView data_list_manufactures;
    DBHelper db;
    Add_ManufacturesAdapter adapter;

    /**
     * Full query result; the filter only reads from it.
     */
    private ArrayList<MANUFACTURERSMANTENANCE> manufacturersmantenances = new ArrayList<>();
    /**
     * Filtered copies shown while text is entered; cleared and refilled on every text change.
     */
    private ArrayList<MANUFACTURERSMANTENANCE> manufacturersmantenanceslist = new ArrayList<>();

    /**
     * Null until TC runs; then each checked row adds its value plus a comma.
     */
    private StringBuffer Manfuactures_Name, Manfuactures_Code;
    private String StoreID="";//店家编码
    private  String StoreName="";//店家名称
    private String StoreAdd="";//店家地址
    private String State="";//状态
    private String StoreImage="";//店家图片
    private String That="";
    private String PositionName="";
    private String CruiseShop="";
    private int competingGoodsInformatioNewID=0;  //带入后台正在操作的竞品编码
    private int StateIs=0;  //带入页面的状态
    private String ClassCode="";   //门店类别
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__manufacturers);
        // Reading stops at the first exception, which is ignored. Fields read so far keep the
        // bundle's values (null where a key is absent), and the rest keep their defaults.
        try {
            Bundle bundle = this.getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
            CruiseShop = bundle.getString("CruiseShop");
            ClassCode = bundle.getString("ClassCode");

            competingGoodsInformatioNewID = bundle.getInt("competingGoodsInformatioNewID");

            StateIs = bundle.getInt("StateIs");
        } catch (Exception e) {
        }
        address = (EditText) findViewById(R.id.address);
        add_button_true = (Button) findViewById(R.id.add_button_true);
        db = new DBHelper(Add_Manufacturers.this);

         //获取所有的生产商
        manufacturersmantenances = db.findMANUFACTURERSMANTENANCE("1");
        //获取ListView的Id
        data_list_manufactures = (ListView) findViewById(R.id.data_list_manufactures);
        // 初始化Adapter
        adapter = new Add_ManufacturesAdapter(this, manufacturersmantenances, this);
        // 给ListView设置Adapter
        data_list_manufactures.setAdapter(adapter);
        // The adapter holds manufacturersmantenances itself rather than a copy.
        adapter.notifyDataSetChanged();
        //单击事件
        add_button_true.setOnClickListener(this);
        if (back != null) {
            back.setOnClickListener(this);
        }
        //模糊查询数据
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-sensitive substring test on MM003, so empty text matches
                // every entry; for example, entries "abc" and "xbd" both stay for "b", but only
                // "xbd" stays for "x".
                Log.i("000000", "," + s.toString());
                // Clearing first keeps matches from earlier text out of the new result.
                manufacturersmantenanceslist.clear();
                for (int i = 0; i < manufacturersmantenances.size(); i++) {
                    Log.i("000000", manufacturersmantenances.get(i).getMM003().toString() + "," + s.toString());
                    if (manufacturersmantenances.get(i).getMM003().toString().indexOf(s.toString()) != -1) {
                        // Only MM002 through MM005 are copied, so any other field of a shown match
                        // keeps whatever the no-argument constructor gives it.
                        MANUFACTURERSMANTENANCE product = new MANUFACTURERSMANTENANCE();
                        product.setMM002(manufacturersmantenances.get(i).getMM002());
                        product.setMM003(manufacturersmantenances.get(i).getMM003());
                        product.setMM004(manufacturersmantenances.get(i).getMM004());
                        product.setMM005(manufacturersmantenances.get(i).getMM005());
                        manufacturersmantenanceslist.add(product);
                    }
                    // The adapter is replaced once per source entry, so with an empty source list
                    // the previous adapter and its rows stay in place. Each new adapter starts
                    // with no selection, so typing drops any existing tick.
                    adapter = new Add_ManufacturesAdapter(Add_Manufacturers.this, manufacturersmantenanceslist, Add_Manufacturers.this);
                    // 给ListView设置Adapter
                    data_list_manufactures.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * 点击事件
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // TC must run first, since both buffers read below are null until it does.
            case R.id.add_button_true:
                TC();
                Intent intent2=new Intent(Add_Manufacturers.this,Add_Competing_Goodcollection.class);
                Bundle bundle2=new Bundle();
                bundle2.putString("StoreID",StoreID);
                bundle2.putString("StoreName",StoreName);
                bundle2.putString("StoreAdd",StoreAdd);
                bundle2.putString("State",State);
                bundle2.putString("StoreImage",StoreImage);
                bundle2.putString("That",That);
                bundle2.putString("PositionName",PositionName);
                bundle2.putString("CruiseShop",CruiseShop);
                bundle2.putString("ClassCode",ClassCode);

                bundle2.putString("Manfuactures_Name", Manfuactures_Name.toString());
                bundle2.putString("Manfuactures_Code", Manfuactures_Code.toString());

                bundle2.putInt("competingGoodsInformatioNewID",competingGoodsInformatioNewID);
                bundle2.putInt("StateIs",StateIs);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }


    /**
     * 获取ListView的选中的数据(生产商)
     * 例如1,2,3
     */
    public void TC() {


        // Fresh buffers on each call, so earlier picks do not carry over.
        Manfuactures_Name = new StringBuffer();
        Manfuactures_Code = new StringBuffer();
        // Child row i is paired with the adapter item at the first visible position plus i. The adapter is
        // single-choice, so usually at most one entry is appended.
        for (int i = 0; i < data_list_manufactures.getChildCount(); i++) {
            // Only on-screen rows are visited; a ticked row scrolled out of view is not collected.
            LinearLayout layout = (LinearLayout) data_list_manufactures.getChildAt(i);// 获得子item的layout

            CheckBox checkbox = (CheckBox) layout
                    .findViewById(R.id.checbox_manufacturer);  //生产商
            TextView TV = (TextView) layout
                    .findViewById(R.id.manufacturer_name);
            checkbox.isChecked();

            if (checkbox.isChecked()) {  // 如果状态是选中的话
                // 取当前显示列表(可能已被模糊查询过滤)中的数据
                MANUFACTURERSMANTENANCE item = (MANUFACTURERSMANTENANCE) adapter.getItem(data_list_manufactures.getFirstVisiblePosition() + i);
                // Example: with the row whose MM003 is "x" and MM002 is "7" ticked, the name
                // buffer becomes "x," and the code buffer "7,".
                Manfuactures_Name.append(item.getMM003() + ",");
                Manfuactures_Code.append(item.getMM002() + ",");
                Log.i("8889090", item.getMM003());
            }

        }

    }

    /**
     * Selection events are ignored here; TC reads the ticks from the row views when confirming.
     */
    @Override
    public void onChecked(String manufacturerCode, String manufacturerName) {

    }
}
