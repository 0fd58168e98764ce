/*
 * Maps the public fields of a template object for each table onto SQLite columns through
 * reflection, and reads and writes rows as objects of those classes. onCreate turns each table's
 * template into a CREATE TABLE statement whose column defaults are the template's current field
 * values. setSqlDataNewVersion later adds any template field that an existing table lacks, using
 * ALTER TABLE. The per-table caches FieldNames, FieldNamesInfo and WriteFieldInfoList live in
 * mydbInfo, are built lazily by setTableInfo, and are shared by every insert, update and query.
 * addData and getUpdateContentValues copy object fields into ContentValues, while getData asks the
 * createNewClass callback for a fresh object per row and fills its fields from the cursor.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDStr;

/**
 * Holds one Nsdev_DBInfo for its lifetime; table numbers passed to the public methods are indexes
 * into its tbList.
 */
public class Nsdev_DBHelper extends SQLiteOpenHelper{
	
	/**
	 * Callback that getData uses to obtain an empty target object; the implementation reads
	 * in.TableNo and must store a new instance in in.o, or leave it null to have that row skipped.
	 */
	public interface CreateNewClass{
		void setClass(Nsdev_DataObject in);			// could create object
	}
	/**
	 * Carrier passed to CreateNewClass: TableNo is the table's index in tbList, or -1 when the
	 * table is not in that list, and o receives the created object.
	 */
	public static class Nsdev_DataObject{
		public Object	o		= null;		// object setting
		public int		TableNo	= -1;		// Table No
	}
	/**
	 * Cached description of one mappable field: the reflected Field, its name (which is also the
	 * column name) and a FiledTypeInfo code.
	 */
	public static class Nsdev_WriteFiledInfo{
		public Field	fl			= null;
		public String	sName		= null;
		public int		FiledType	= FiledTypeInfo.Type_unknown;
	}
	/**
	 * Describes one table. DB_FieldInfo is a template instance whose public fields define the
	 * columns and whose current values become column defaults; IndexFieldName lists the fields
	 * that get an index.
	 */
	public static class Nsdev_DBTableInfo{
		public String						Table_Name			= "";
		public Object						DB_FieldInfo		= null;
		public Type							DB_Type				= null;
		public ArrayList<String>			IndexFieldName		= new ArrayList<String>();
		public ArrayList<Nsdev_WriteFiledInfo>			WriteFieldInfoList	= new ArrayList<Nsdev_WriteFiledInfo>();
		/**
		 * After setTableInfo, FieldNames and FieldNamesInfo are parallel, with index 0 holding _id
		 * and a null info entry; WriteFieldInfoList holds the same fields without the _id slot.
		 */
		public String[]									FieldNames			= null; 
		public Nsdev_WriteFiledInfo[]					FieldNamesInfo		= null;
		/**
		 * Row count kept in step by addData and deleteTable and reloaded by setInitTableInfo.
		 */
		public int DataCount = 0;
	}
	/**
	 * Database file name, version and cursor factory handed to SQLiteOpenHelper, plus the ordered
	 * table list.
	 */
	public static class Nsdev_DBInfo{
		public String								DB_Name		= "";
		public int									DB_version	= 1;
		public SQLiteDatabase.CursorFactory			factory		= null;
		public ArrayList<Nsdev_DBTableInfo>			tbList		= new ArrayList<Nsdev_DBTableInfo>();
	}
	/**
	 * Java field kinds recognised by getFiledType; when field checking is on, Type_unknown fields
	 * are left out of every mapping.
	 */
	private static class FiledTypeInfo{
		public final static int Type_unknown	= 0;
		public final static int Type_boolean	= 1;
		public final static int Type_char		= 2;
		public final static int Type_byte		= 3;
		public final static int Type_short		= 4;
		public final static int Type_integer	= 5;
		public final static int Type_long		= 6;
		public final static int Type_float		= 7;
		public final static int Type_double		= 8;
		public final static int Type_string		= 9;
	}
	/**
	 * SQLite column kinds used when building CREATE TABLE and ALTER TABLE text; getSqlDataType
	 * only ever yields INTEGER, REAL, TEXT or UNKNOWN.
	 */
	private static class DataBaseFiledTypeInfo {
		public final static int Type_UNKNOWN	= 0;
		public final static int Type_NULL		= 1;
		public final static int Type_INTEGER	= 2;
		public final static int Type_REAL		= 3;
		public final static int Type_TEXT		= 4;
		public final static int Type_BLOB		= 5;
	}
	/**
	 * Column kind plus the default value read from the template; integer-like defaults go in
	 * iValue and float or double defaults go in dValue.
	 */
	private static class Nsdev_DataValueInfo{
		public int		iDataBaseFiledType	= DataBaseFiledTypeInfo.Type_UNKNOWN; 
		public int		iValue				= 0; 
		public double	dValue				= 0; 
		public String	sValue				= "";
		public Boolean	bValue				= false ;
	}
	
	/**
	 * The caller's object itself, so the caches and counts written into its table entries are
	 * visible through the caller's reference.
	 */
	private Nsdev_DBInfo						mydbInfo			= null;
	private static final String					IDName				= "_id";
	private Nsdev_DBHelper						myDBHelper			= null;
	/**
	 * Must be set before getData runs, since getData calls it once per row without a null check.
	 */
	public CreateNewClass						createNewClass		= null;
	/**
	 * While false, isVariableFields accepts every public field, so the modifier and type filtering
	 * only applies after setVariableFieldsCheck(true).
	 */
	private boolean _bCheck_VariableFields																	= false;
	
	/************************************* Col Info ***********************************/
	public class Nsdev_ColumnInfo {
		public long		cid;
	    public String	name;
	    public String	type;
	    public long		notnull;
	    public String	defaultValue;
	    public long		pk;
	}

	/**
	 * constructor
	 * 
	 * @param context
	 * @param in
	 */
	public Nsdev_DBHelper(Context context, Nsdev_DBInfo in){
		// No database is opened here; onCreate runs later, on the first getWritableDatabase or
		// getReadableDatabase call for a missing file, and reads mydbInfo at that point.
		super(context, in.DB_Name, in.factory, in.DB_version);
		mydbInfo		= in;
		myDBHelper	= this;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		String ID = "_id";
		for(int iTable = 0; iTable < mydbInfo.tbList.size(); iTable++){
			Nsdev_DBTableInfo table = mydbInfo.tbList.get(iTable);
			Field[] field_list = table.DB_FieldInfo.getClass().getFields();

			// A first pass counts the accepted fields to size FieldNames and notes whether the
			// template already declares an _id field.
			boolean isNotExistID = true;
			int iVal_cnt = 0;
			for(int i = 0; i < field_list.length; i++){
				if(isVariableFields(field_list[i])){
					if(NSDStr.isEqual(field_list[i].getName(), IDName)) isNotExistID = false;
					iVal_cnt++;
				}
			}
			// One extra slot for the implicit _id column.
			if(isNotExistID) iVal_cnt++;
			// Create field names
			table.FieldNames		= new String[iVal_cnt];
			table.FieldNamesInfo	= new Nsdev_WriteFiledInfo[iVal_cnt];
			if(isNotExistID){
				table.FieldNames[0] = IDName;
			}
			
			String sCreate = "CREATE TABLE " + table.Table_Name + "(";
			
			if(isNotExistID){
				sCreate += ID + " INTEGER PRIMARY KEY AUTOINCREMENT";
			}
			boolean isNotFirst = isNotExistID;
			int iNameIdx = isNotExistID ? 1 : 0;
			// Cleared so that the next checkAndSetTableInfo call rebuilds every cache through
			// setTableInfo; the FieldNamesInfo entries are left null here.
			table.WriteFieldInfoList.clear();
			ArrayList<String> sSqlIndex = new ArrayList<String>();
			// Walks every entry of field_list; skipped fields take no slot in FieldNames.
			for(int i = 0; i < field_list.length; i++){
				if(isVariableFields(field_list[i])){
					String tmp = field_list[i].getName();
					if((isNotExistID && NSDStr.isEqual(tmp, IDName))) continue;
					table.FieldNames[iNameIdx++] = tmp;
					
					// Index statements are collected and run only after the CREATE TABLE, because
					// the table must exist first. The suffix is the table's position, so field age
					// in table 2 gives index_age002.
					if(table.IndexFieldName != null && table.IndexFieldName.size() > 0){
						for(int j = 0; j < table.IndexFieldName.size(); j++){
							String sCheck = table.IndexFieldName.get(j);
							if(NSDStr.isNull(sCheck)) continue;
							if(sCheck.equals(tmp)){
								String sTmpIndex = "CREATE INDEX index_"+ tmp + String.format("%03d", iTable) + " on " + 
								table. Table_Name + "(" + tmp + ");";
								sSqlIndex.add(sTmpIndex);
								break;
							}
						}
					}
					Class<?> clsType = field_list[i].getType();
					try{
						// Array fields keep their FieldNames slot but get no column.
						if(!clsType.isArray()){
							int iFiledType = getFiledType(field_list[i]);
							// The template's current value of this field becomes the column
							// default.
							Nsdev_DataValueInfo dvDataInfo = getDefultData(mydbInfo.tbList.get(iTable), field_list[i], iFiledType);
							// A field whose type maps to UNKNOWN gets neither a column nor a
							// separating comma.
							if(dvDataInfo.iDataBaseFiledType != DataBaseFiledTypeInfo.Type_UNKNOWN){
								if(isNotFirst){ sCreate += ", " + tmp + " "; }
								else{ sCreate += tmp + " "; }
								
								switch(dvDataInfo.iDataBaseFiledType){
								case DataBaseFiledTypeInfo.Type_INTEGER:
									// A template field named _id of an integer-like type becomes
									// the primary key instead of an ordinary integer column.
									if(NSDStr.isEqual(tmp, "_id")){
										sCreate += " INTEGER PRIMARY KEY AUTOINCREMENT";
									}else{
										sCreate += "INTEGER default " + String.valueOf(dvDataInfo.iValue);
									}
									break;
								case DataBaseFiledTypeInfo.Type_TEXT:
									// TEXT columns get no default, even though getDefultData reads
									// one.
									sCreate += "TEXT";
									break;
								case DataBaseFiledTypeInfo.Type_BLOB:
									sCreate += "BLOB";
									break;
								case DataBaseFiledTypeInfo.Type_NULL:
									sCreate += "NULL";
									break;
								case DataBaseFiledTypeInfo.Type_REAL:
									sCreate += "REAL default " + String.valueOf(dvDataInfo.dValue);
									break;
								}
								// Set only after a column has been written, so every later column
								// is preceded by a comma.
								isNotFirst = true;
							}
						}
					}catch (IllegalArgumentException e){
						e.printStackTrace();
					}
				}
			}
			sCreate += ");";
			db.execSQL(sCreate);
			// Create index
			for(int i = 0; i < sSqlIndex.size(); i++){
				db.execSQL(sSqlIndex.get(i));
			}
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}
	
	/**
	 * Changes which fields isVariableFields accepts. Set it before onCreate or setInitTableInfo,
	 * because the columns and caches they build depend on it. Returns the value passed in.
	 */
	public boolean setVariableFieldsCheck(boolean in){  _bCheck_VariableFields = in; return in;}
	
	// Upgrade 時に、データの引き継ぎをする
	public void setSqlDataNewVersion(Nsdev_DBInfo in){
		ArrayList<String> sSqlIndex = new ArrayList<String>();
		SQLiteDatabase	db 	= getWritableDatabase();
		// table check && add data
		for(int iTable = 0; iTable < this.mydbInfo.tbList.size(); iTable++){
			Nsdev_DBTableInfo table =this.mydbInfo.tbList.get(iTable);
			
			// Tables absent from the file are skipped; no CREATE TABLE is issued here.
			if(!isTable(db, table.Table_Name)) continue;
			
			ArrayList<Nsdev_ColumnInfo>	listColInfo	= getColumns(db, table.Table_Name);
			if(listColInfo == null) continue;
			// indices of fields missing from the existing table
			ArrayList<Integer> liPks	= new ArrayList<Integer>();
			
			// Example: FieldNames {_id, name, age, memo} against existing columns _id, name and
			// age leaves liPks = {3}, so only memo is added.
			for(int i=0; i < table.FieldNames.length; i++){
				if(NSDStr.isEqual(table.FieldNames[i], IDName)) continue;
				boolean bNot = true;
				for(int j = 0; j < listColInfo.size(); j++){
					Nsdev_ColumnInfo ci = listColInfo.get(j);
					if(NSDStr.isEqual(table.FieldNames[i], ci.name)){
						// Removing the matched column shortens the search for the later names.
						listColInfo.remove(j); // Exist data , so remove
						bNot = false;
						break;
					}
				}
				if(bNot){
					liPks.add(i);
				}
			}
			// add new data.
			if(liPks.size() > 0){
				// Goes back to the template's Field objects, since FieldNames holds only names and
				// the type and default must be read by reflection.
				Field[] field_list = table.DB_FieldInfo.getClass().getFields();

				for(int i =0; i < field_list.length; i++){
					String sName = field_list[i].getName();
				
					for(int j =0; j < liPks.size(); j++){
						// check
						int iVal = liPks.get(j);
						if(NSDStr.isEqual(sName, table.FieldNames[iVal])){
							// add data.
							int iFiledType = getFiledType(field_list[i]);
							Nsdev_DataValueInfo dvDataInfo = getDefultData(mydbInfo.tbList.get(iTable), field_list[i], iFiledType);
							addNewColums(db, table.Table_Name,sName, dvDataInfo);
							// index ?
							if(table.IndexFieldName != null && table.IndexFieldName.size() > 0){
								for(int k =0; k < table.IndexFieldName.size(); k++){
									String sCheck = table.IndexFieldName.get(k);
									if(NSDStr.isNull(sCheck)) continue;
									if(sCheck.equals(sName)){
										// Uses the table position as the suffix, as onCreate does,
										// so the same field in two tables gets distinct index names.
										String sTmpIndex = "CREATE INDEX index_"+ sName + String.format("%03d", iTable) + " on " + 
										table. Table_Name + "(" + sName + ");";
										sSqlIndex.add(sTmpIndex);
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		for(int i =0; i < sSqlIndex.size(); i++){
			db.execSQL(sSqlIndex.get(i));
		}
	}
	
	public ArrayList<Nsdev_ColumnInfo>  getColumns(SQLiteDatabase db, String tableName) {
		ArrayList<Nsdev_ColumnInfo> list	= null;
		String	sql			= "PRAGMA table_info("+ tableName +")";
		Cursor	c 			= db.rawQuery(sql, null);
		if(c == null) return list;
		
		try{
			if(c.moveToFirst()){
				list = new ArrayList<Nsdev_ColumnInfo>();
			}else{
				return list;
			}
			do{
				Nsdev_ColumnInfo info = new Nsdev_ColumnInfo();
				try{
					info.cid			= c.getLong(0);
			        info.name			= c.getString(1);
			        info.type			= c.getString(2);
			        info.notnull		= c.getLong(3);
			        info.defaultValue	= c.getString(4);
			        info.pk				= c.getLong(5);
				}catch(Exception e){}
		        list.add(info);
			}while(c.moveToNext());
		}catch(Exception ex){
		}finally{
			c.close();
		}
        return list;
    }
	// check table
	private boolean isTable(SQLiteDatabase db, String tableName){
		boolean bRet = false;
		String	sql			= "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='"+ tableName+"';";
		Cursor	c 			= db.rawQuery(sql, null);
		if(c != null){
		    try{
		        if(c.moveToFirst()){
		        	bRet = NSDStr.isEqual(c.getString(0), "1") ? true : false;
		        }
		    }catch(Exception ex){
		    }finally{
		    	c.close();
		    }
		}
		return bRet;
	}
	// Add new colums
	private void	addNewColums(SQLiteDatabase db, String TableName, String sFiledName, Nsdev_DataValueInfo dvDataInfo){
		String sSQL = "ALTER TABLE " + TableName + " ADD COLUMN " ;
		String sAdd = "";
		switch(dvDataInfo.iDataBaseFiledType){
		case DataBaseFiledTypeInfo.Type_INTEGER:
			sAdd = sFiledName + " INTEGER default " + String.valueOf(dvDataInfo.iValue);
			break;
		case DataBaseFiledTypeInfo.Type_TEXT:
			sAdd = sFiledName + " TEXT";
			break;
		case DataBaseFiledTypeInfo.Type_BLOB:
			sAdd = sFiledName + " BLOB";
			break;
		case DataBaseFiledTypeInfo.Type_NULL:
			sAdd = sFiledName + " NULL";
			break;
		case DataBaseFiledTypeInfo.Type_REAL:
			sAdd = sFiledName + " REAL default " + String.valueOf(dvDataInfo.dValue);
			break;
		}
		if(!NSDStr.isNull(sAdd)) db.execSQL(sSQL + sAdd);
	}

	/**
	 * Returns _id followed by the name of each field that passes isVariableFields, split from a
	 * comma-joined string. Example: fields name and age give {_id, name, age}.
	 */
	public String[] getFiledNames(Object o){
		String				out			= null;
		Class<?> 			cls			= o.getClass();
		@SuppressWarnings("unused")
		int 				iFiledCnt	= cls.getFields().length;
		Field[]				pField		= cls.getFields();
		
		out	= "_id";
		for(int i = 0; i <pField.length; i++){
			if(!isVariableFields(pField[i])) continue;
			out	+= "," + pField[i].getName();
		}
		if(!NSDStr.isNull(out)){
			String[] sRet = out.split(",");
			return sRet;
		}else{
			return null;
		}
	}
	
	public String getIDFiledName(){ return IDName; }
	/**
	 * check filed access
	 * @param fi
	 * @return
	 */
	private boolean isVariableFields(Field fi){
		boolean bRet = true;
		if(_bCheck_VariableFields){
			bRet = false;
			int iCheck = fi.getModifiers();
			if(!Modifier.isFinal(iCheck)){
				if(!Modifier.isPrivate(iCheck)){
					if(!Modifier.isInterface(iCheck)){
						if(!Modifier.isAbstract(iCheck)){
							if(!Modifier.isNative(iCheck)){ bRet = true; }
						}
					}
				}
			}
			if(getFiledType(fi) == FiledTypeInfo.Type_unknown) bRet = false;
		}
		return bRet;
	}
	/**
	 * Rebuilds every table's caches from its template and reloads DataCount with a row query.
	 */
	public void setInitTableInfo(){
		for(int i =0; i < mydbInfo.tbList.size(); i++){
			Nsdev_DBTableInfo tbINfo = mydbInfo.tbList.get(i);
			// Variable table info clear 
			tbINfo.WriteFieldInfoList.clear();
			// setTableInfo appends to WriteFieldInfoList without clearing it, so the clear above
			// keeps its entries from doubling.
			setTableInfo(tbINfo);
			
			// getDataCount opens a readable database, which triggers onCreate when the file is
			// new.
			tbINfo.DataCount = getDataCount(i);
		}
	}
	/**
	 * Rebuilds the table's caches from the template's public fields. Slot 0 of FieldNames is
	 * always _id with a null FieldNamesInfo entry, and getData uses that null to know where to
	 * read the row id. Example: name (String) and age (int) give FieldNames {_id, name, age},
	 * FieldNamesInfo {null, name, age} and WriteFieldInfoList {name, age}. Array fields and fields
	 * of an unrecognised type are left out.
	 */
	private void setTableInfo(Nsdev_DBTableInfo tbINfo){
		Class<?> 			cls			= tbINfo.DB_FieldInfo.getClass();
		int 				iFiledCnt	= cls.getFields().length;
		Field[]				pField		= cls.getFields();
		ArrayList<Nsdev_WriteFiledInfo>	inMFieldName	= new ArrayList<Nsdev_WriteFiledInfo>();
		ArrayList<String>		inMSqlName	= new ArrayList<String>();
		
		inMSqlName.add(IDName);
		inMFieldName.add(null);
		
		ArrayList<String> sSqlIndex = new ArrayList<String>();
		for(int i = 0; i < iFiledCnt; i++){
			if(!isVariableFields(pField[i])) continue;
			String sName = pField[i].getName();
			
			Class<?> clsType = pField[i].getType();
			try{
				if(!clsType.isArray()){
					int iFiledType =  getFiledType(pField[i]);
					if(getSqlDataType(iFiledType) != DataBaseFiledTypeInfo.Type_UNKNOWN){
						Nsdev_WriteFiledInfo wfInfo = new Nsdev_WriteFiledInfo();
						
						wfInfo.FiledType = iFiledType;
						wfInfo.sName = sName;
						wfInfo.fl = pField[i];
						tbINfo.WriteFieldInfoList.add(wfInfo);
						inMSqlName.add(sName); // DB data add data check
						/* data add  */
						// For display filed check, no ID filed
						Nsdev_WriteFiledInfo wfInfo2 = new Nsdev_WriteFiledInfo();
						wfInfo2.sName = sName;
						wfInfo2.FiledType = iFiledType;
						wfInfo2.fl = pField[i];
						inMFieldName.add(wfInfo2);
					}
				}
			}catch (IllegalArgumentException e){
				e.printStackTrace();
			}
		}
		tbINfo.FieldNames		= new String[inMSqlName.size()];
		tbINfo. FieldNamesInfo	= new Nsdev_WriteFiledInfo[inMFieldName.size()];
		for(int j =0; j < tbINfo. FieldNames.length; j++){
			tbINfo.FieldNames[j] = inMSqlName.get(j);
			tbINfo. FieldNamesInfo[j] = inMFieldName.get(j);
		}
	}
	/**
	 * Builds the caches only on first use, with an empty WriteFieldInfoList as the marker, so a
	 * template with no mappable fields is scanned again on every call.
	 */
	private void checkAndSetTableInfo(Nsdev_DBTableInfo in){
		if(in.WriteFieldInfoList.size() == 0) setTableInfo(in);
	}
	/**
	 * This overload opens and closes its own writable database for the insert.
	 */
	public long addData(int iTableNo, Object obj){ return addData(mydbInfo.tbList.get(iTableNo), obj, null); }
	/**
	 * A database from getWritableDB lets several inserts share one connection; it is left open
	 * afterwards.
	 */
	public long addData(int iTableNo, Object obj, SQLiteDatabase db){	return addData(mydbInfo.tbList.get(iTableNo), obj, db);}
	public long addData(Nsdev_DBTableInfo tbInfo, Object obj, SQLiteDatabase db){
		// 0xffffffff is the int -1 widened to long, so it equals the -1 that insert returns on
		// failure.
		long		lRet		= 0xffffffff;
		
		checkAndSetTableInfo(tbInfo);
		
		ContentValues addV		= new ContentValues();
		for(int i =0; i < tbInfo.WriteFieldInfoList.size(); i++){
			Nsdev_WriteFiledInfo wFieldInfo = tbInfo.WriteFieldInfoList.get(i);
			// The row id is left to the _id column.
			if(NSDStr.isEqual(wFieldInfo.sName, IDName)) continue;  // ID pass!!
			try{
				switch(wFieldInfo.FiledType){
				case FiledTypeInfo.Type_boolean:
					// Booleans are stored as 1 or 0, and a null read stays null.
					Boolean bCheck = (Boolean) wFieldInfo.fl.get(obj);
					addV.put(wFieldInfo.sName, bCheck == null ? null : (bCheck ? 1 : 0));
					break;
				case FiledTypeInfo.Type_string:
					// A null String field is stored as NULL.
					String sCreate = (String) wFieldInfo.fl.get(obj);
					addV.put(wFieldInfo.sName, sCreate);
					break;
				case FiledTypeInfo.Type_byte:
					byte bin = wFieldInfo.fl.getByte(obj);
					addV.put(wFieldInfo.sName, bin);
					break;
				case FiledTypeInfo.Type_char:
					// Stored as a one-character string to match the TEXT column.
					sCreate = wFieldInfo.fl.get(obj).toString();
					addV.put(wFieldInfo.sName, sCreate);
					break;
				case FiledTypeInfo.Type_double:
					double val = wFieldInfo.fl.getDouble(obj);
					addV.put(wFieldInfo.sName, val);
					break;
				case FiledTypeInfo.Type_float:
					float val2 = wFieldInfo.fl.getFloat(obj);
					addV.put(wFieldInfo.sName, val2);
					break;
				case FiledTypeInfo.Type_integer:
					// Field.get boxes primitive int and long values, so these casts work for both
					// primitive and wrapper fields.
					Integer val3 = (Integer) wFieldInfo.fl.get(obj);
					addV.put(wFieldInfo.sName, val3);
					break;
				case FiledTypeInfo.Type_long:
					Long val5 = (Long) wFieldInfo.fl.get(obj);
					addV.put(wFieldInfo.sName, val5);
					break;
				case FiledTypeInfo.Type_short:
					short s_Val = wFieldInfo.fl.getShort(obj);
					addV.put(wFieldInfo.sName, s_Val);
					break;
				}
			}catch (IllegalAccessException e){
				e.printStackTrace();
			}catch (IllegalArgumentException e){
				e.printStackTrace();
			}
		}
		// A database passed in belongs to the caller and is not closed; one opened here is closed
		// after the insert.
		boolean isWriteClose	= true;
		if(db != null){
			isWriteClose	= false;
		}else{
			db = getWritableDatabase();
		}
		
		lRet = db.insert(tbInfo.Table_Name, null, addV);
		// DataCount grows only on a successful insert.
		if(lRet != 0xffffffff) tbInfo.DataCount++;
		
		if(isWriteClose) db.close();
		return lRet;
	}
	
	/**
	 * Updates the row whose _id equals lID with the given values, such as those from
	 * getUpdateContentValues; the id is bound as a string argument to the _id = ? clause.
	 */
	public boolean UpDate(int iTable, ContentValues cvData, long lID){
		Nsdev_DBTableInfo tbInfo = mydbInfo.tbList.get(iTable);

		checkAndSetTableInfo(tbInfo);

		SQLiteDatabase	db 	= getWritableDatabase();
		
		String	sKey		= String.valueOf(lID);
		String	WHERE		= IDName+ "= ?";
		String[] ARGS		= {sKey};
		db.update(tbInfo.Table_Name, cvData, WHERE, ARGS);
		return true;
	}
	
	/**
	 * A null where clause makes the update apply to every row of the table.
	 */
	public boolean UpDateAll(int iTable, ContentValues cvData){
		Nsdev_DBTableInfo tbInfo = mydbInfo.tbList.get(iTable);
		checkAndSetTableInfo(tbInfo);
		SQLiteDatabase	db 	= getWritableDatabase();
		db.update(tbInfo.Table_Name, cvData, null, null);
		return true;
	}
	
	public long deleteData(int iTable, long lID){ return deleteData(mydbInfo.tbList.get(iTable), lID); }
	
	/**
	 * Returns the number of rows db.delete removed, which is 0 when no row has that id.
	 */
	public long deleteData(Nsdev_DBTableInfo tbInfo, long lID){
		checkAndSetTableInfo(tbInfo);

		SQLiteDatabase	db 		= getWritableDatabase();

		String	sKey		= String.valueOf(lID);
		String	WHERE		= IDName + " = ?";
		String[] ARGS		= {sKey};
		
		long lRet = db.delete(tbInfo.Table_Name, WHERE, ARGS);
		return lRet;
	}
	
	public long deleteTable(int iTableNo){ return deleteTable(mydbInfo.tbList.get(iTableNo)); }
	
	/**
	 * Deletes every row but keeps the table, then closes the database and resets DataCount to 0.
	 */
	public long deleteTable(Nsdev_DBTableInfo TableInfo){
		checkAndSetTableInfo(TableInfo);
		
		SQLiteDatabase	db 		= getWritableDatabase();
		
		long lRet = db.delete(TableInfo.Table_Name, null, null);

		db.close();
		TableInfo.DataCount = 0;
		return lRet;
	}
	
	public int getDataCount(int iTable){
		return getDataCount(mydbInfo.tbList.get(iTable));
	}
	
	/**
	 * Counts rows by querying only the _id column of the whole table and taking the cursor's row
	 * count.
	 */
	public int getDataCount(Nsdev_DBTableInfo table){
		int iRet = 0;
		checkAndSetTableInfo(table);

		SQLiteDatabase	db 	= getReadableDatabase();
		
		String[] COLUMS		= {"_id"};
		
		Cursor c = db.query(table.Table_Name, COLUMS, null, null, null, null, null);
		iRet = c.getCount();
		c.close();
		return iRet;
	}
	
	public ArrayList<Object> getData(ArrayList<Long> lIDList, int iTable, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy){
		return getData(lIDList, mydbInfo.tbList.get(iTable), columns, selection, selectionArgs, groupBy, having, orderBy, null);
	}
	public ArrayList<Object> getData(ArrayList<Long> lIDList, int iTable, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit){
		return getData(lIDList, mydbInfo.tbList.get(iTable), columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}
	
	/**
	 * Runs a query with the SQLiteDatabase.query arguments and turns each row into an object from
	 * createNewClass, filled field by field from the matching columns. Row ids are appended to
	 * lIDList in the same order as the returned objects, so lIDList must be non-null. A column
	 * absent from the result leaves that field as the callback created it.
	 */
	public ArrayList<Object> getData(ArrayList<Long> lIDList, Nsdev_DBTableInfo tbInfo, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit){
		ArrayList<Object> liRet = new ArrayList<Object>();
		
		checkAndSetTableInfo(tbInfo);
		
		SQLiteDatabase	db 	= getReadableDatabase();
		
		Cursor	c;
		// A null column array selects all columns, and a null or empty limit picks the overload
		// without a limit.
		if(columns == null){
			if(NSDStr.isNull(limit)){
				c = db.query(tbInfo.Table_Name, null, selection, selectionArgs, groupBy, having, orderBy);
			}else{
				c = db.query(tbInfo.Table_Name, null, selection, selectionArgs, groupBy, having, orderBy,limit);
			}
		}else{
			if(NSDStr.isNull(limit)){ 
				c =db.query(tbInfo.Table_Name, columns, selection, selectionArgs, groupBy, having, orderBy);
			}else{
				c =db.query(tbInfo.Table_Name, columns, selection, selectionArgs, groupBy, having, orderBy,limit);
			}
		}

		// -1 when tbInfo is not an entry of tbList.
		int iTableNo = this.mydbInfo.tbList.indexOf(tbInfo);
		boolean next = c.moveToFirst();
		while(next){
			Nsdev_DataObject NewObj = new Nsdev_DataObject();
			NewObj.TableNo	= iTableNo;
			createNewClass.setClass(NewObj);
			// When the callback leaves o null, the row is skipped and its id is not recorded
			// either.
			if(NewObj.o != null){
				for(int i =0; i < tbInfo.FieldNamesInfo.length; i++){
					boolean bCheckValue;
					Nsdev_WriteFiledInfo wInfo = tbInfo.FieldNamesInfo[i];
					// The null entry marks the _id slot set by setTableInfo; its value goes to
					// lIDList, not into the object.
					if(wInfo == null){
						int iIDIndex = c.getColumnIndex("_id");
						if(iIDIndex != -1){   lIDList.add(c.getLong(iIDIndex));}
						bCheckValue = false;		
					}else{
						bCheckValue = true;
					}
					if(bCheckValue){
						try{
							int iColIndex	= c.getColumnIndex(wInfo.sName);
							if(iColIndex == -1) continue;
							switch(wInfo.FiledType){
								case FiledTypeInfo.Type_byte:
									// Stored integers are narrowed back to byte, so a value
									// outside -128..127 wraps.
									byte bVal = (byte) c.getInt(iColIndex);
									wInfo.fl.set(NewObj.o, bVal);
									break;
								case FiledTypeInfo.Type_boolean:
									int iCheck = c.getInt(iColIndex);
									// Any non-zero integer reads back as true.
									if(iCheck == 0){ wInfo.fl.set(NewObj.o, false);
									}else{	wInfo.fl.set(NewObj.o, true); }
									break;
								case FiledTypeInfo.Type_char:
									// Takes the first character of the stored text.
									char sCreate = c.getString(iColIndex).charAt(0);
									wInfo.fl.setChar(NewObj.o, sCreate);
									break;
								case FiledTypeInfo.Type_double:
									double val = c.getDouble(iColIndex);
									wInfo.fl.set(NewObj.o, val);
									break;
								case FiledTypeInfo.Type_float:
									float val2 = c.getFloat(iColIndex);
									wInfo.fl.set(NewObj.o, val2);
									break;
								case FiledTypeInfo.Type_integer:
									int val3 = c.getInt(iColIndex);
									wInfo.fl.set(NewObj.o, val3);
									break;
								case FiledTypeInfo.Type_long:
									long val4 = c.getLong(iColIndex);
									wInfo.fl.set(NewObj.o, val4);
									break;
								case FiledTypeInfo.Type_short:
									short val5 = c.getShort(iColIndex);
									wInfo.fl.set(NewObj.o, val5);
									break;
								case FiledTypeInfo.Type_string:
									String sService = c.getString(iColIndex);
									wInfo.fl.set(NewObj.o, sService);
									break;
							}
						}catch (IllegalAccessException | IllegalArgumentException e){
						}
					}
				}
				liRet.add(NewObj.o);
			}
			next = c.moveToNext();
		}
		c.close();
		return liRet;
	}
	/**
	 * Exposes the helper's writable database, for example to pass to addData so that several
	 * inserts reuse one connection.
	 */
	public SQLiteDatabase getWritableDB(){
		SQLiteDatabase	db 	= getWritableDatabase();
		return db;
	}
	/**
	 * Copies the array into a list; a null array stays null, which selects every field.
	 */
	public ContentValues getUpdateContentValues(int iTable, Object obj, String[] sUpdateFiled){
		ArrayList<String> list	= null;
		
		if(sUpdateFiled != null){
			list	= new ArrayList<String>();
			for(int i =0; i < sUpdateFiled.length; i++){ list.add(sUpdateFiled[i]); }
		}
		return getUpdateContentValues(iTable, obj, list);
	}
	/**
	 * Reads the chosen fields of obj into ContentValues for UpDate or UpDateAll, converting them
	 * as addData does. A null or empty list selects every mapped field except _id. Example: fields
	 * name and age with the list {age} skip name, add age, and stop once the count 1 reaches the
	 * list size 1. A listed name that matches no field keeps the count below the size, so the loop
	 * runs to the end.
	 */
	public ContentValues getUpdateContentValues(int iTable, Object obj, ArrayList<String> liFiledList){
		int iFiledListCnt	= 0;
		boolean bAddAll		= liFiledList == null ? true : false;
		if(!bAddAll){
			iFiledListCnt	= liFiledList.size();
			bAddAll			= iFiledListCnt == 0 ? true : false;
		}
		
		Nsdev_DBTableInfo tbInfo	= this.mydbInfo.tbList.get(iTable);
		
		checkAndSetTableInfo(tbInfo);
		
		ContentValues addV			= new ContentValues();
		int iUpdateFiledCnt			= 0;

		for(int i =0; i < tbInfo.WriteFieldInfoList.size(); i++){
			Nsdev_WriteFiledInfo wFieldInfo = tbInfo.WriteFieldInfoList.get(i);
			if(NSDStr.isEqual(wFieldInfo.sName, IDName)) continue; // data change change check!!, id ignore !!!
			try{
				boolean bAdd = bAddAll;
				if(!bAddAll){
					for(int j = 0; j < liFiledList.size(); j++){
						if(NSDStr.isEqual(wFieldInfo.sName, liFiledList.get(j))){
							bAdd = true;
							break;
						}
					}
				}
				if(bAdd){
					iUpdateFiledCnt++;
					switch(wFieldInfo.FiledType){
					case FiledTypeInfo.Type_boolean:
						Boolean bCheck = (Boolean) wFieldInfo.fl.get(obj);
						addV.put(wFieldInfo.sName, bCheck == null ? null : (bCheck ? 1 : 0));
						break;
					case FiledTypeInfo.Type_string:
						String sCreate = (String) wFieldInfo.fl.get(obj);
						addV.put(wFieldInfo.sName, sCreate);
						break;
					case FiledTypeInfo.Type_byte:
						byte bin = wFieldInfo.fl.getByte(obj);
						addV.put(wFieldInfo.sName, bin);
						break;
					case FiledTypeInfo.Type_char:
						sCreate = wFieldInfo.fl.get(obj).toString();
						addV.put(wFieldInfo.sName, sCreate);
						break;
					case FiledTypeInfo.Type_double:
						double val = wFieldInfo.fl.getDouble(obj);
						addV.put(wFieldInfo.sName, val);
						break;
					case FiledTypeInfo.Type_float:
						float val2 = wFieldInfo.fl.getFloat(obj);
						addV.put(wFieldInfo.sName, val2);
						break;
					case FiledTypeInfo.Type_integer:
						Integer val3 = (Integer) wFieldInfo.fl.get(obj);
						addV.put(wFieldInfo.sName, val3);
						break;
					case FiledTypeInfo.Type_long:
						Long val5 = (Long) wFieldInfo.fl.get(obj);
						addV.put(wFieldInfo.sName, val5);
						break;
					case FiledTypeInfo.Type_short:
						short s_Val = wFieldInfo.fl.getShort(obj);
						addV.put(wFieldInfo.sName, s_Val);
						break;
					}
				}
			}catch (IllegalAccessException e){
				e.printStackTrace();
			}catch (IllegalArgumentException e){
				e.printStackTrace();
			}
			if(!bAddAll){ if(iUpdateFiledCnt == iFiledListCnt) break; }
		}
		return addV;
	}
	
	/************************************** private ***********************************/
	private int getFiledType(Field fi){
		int iRet = FiledTypeInfo.Type_unknown;
		if(fi != null){
			String sFileTypeName = fi.getType().toString();
			if(!NSDStr.isNull(sFileTypeName)){
				if(sFileTypeName.startsWith("class java.lang.")){
					sFileTypeName = sFileTypeName.substring(16);
				}else if(sFileTypeName.startsWith("java.lang.")){
					sFileTypeName = sFileTypeName.substring(10);
				}
				if(sFileTypeName.equalsIgnoreCase("boolean")){ iRet = FiledTypeInfo.Type_boolean;
				}else if(sFileTypeName.equalsIgnoreCase("char") || 
						sFileTypeName.equalsIgnoreCase("Character")){
						iRet = FiledTypeInfo.Type_char;
				}else if(sFileTypeName.equalsIgnoreCase("byte")){
					iRet = FiledTypeInfo.Type_byte;
				}else if(sFileTypeName.equalsIgnoreCase("short")){
					iRet = FiledTypeInfo.Type_short;
				}else if(sFileTypeName.equalsIgnoreCase("int") || 
						sFileTypeName.equalsIgnoreCase("Integer")){
					iRet = FiledTypeInfo.Type_integer;
				}else if(sFileTypeName.equalsIgnoreCase("long")){
					iRet = FiledTypeInfo.Type_long;
				}else if(sFileTypeName.equalsIgnoreCase("float")){
					iRet = FiledTypeInfo.Type_float;
				}else if(sFileTypeName.equalsIgnoreCase("double")){
					iRet = FiledTypeInfo.Type_double;
				}else if(sFileTypeName.equalsIgnoreCase("string") ||
						sFileTypeName.equalsIgnoreCase("String")){
					iRet = FiledTypeInfo.Type_string; 
				}
			}
		}
		return iRet;
	}
	
	/**
	 * Reads the template's current value of the field as the column default. The column kind is
	 * set before any reflection, so a failed read still reports the kind, with defaults 0, 0.0 and
	 * an empty string. Long values are narrowed to int, so 5000000000L becomes 705032704. Short
	 * values are read through getInt, which widens them.
	 */
	private Nsdev_DataValueInfo getDefultData(Nsdev_DBTableInfo tbInfo, Field fl, int iFiledType){
		Nsdev_DataValueInfo dvRet = new Nsdev_DataValueInfo();
		
		try{
			dvRet.iDataBaseFiledType = getSqlDataType(iFiledType);
			switch(iFiledType){
			case FiledTypeInfo.Type_boolean:
				boolean bRet = fl.getBoolean(tbInfo.DB_FieldInfo);
				dvRet.iValue = 0;
				if(bRet) dvRet.iValue = 1;
				break;
			case FiledTypeInfo.Type_string:
				String sVal = (String) fl.get(tbInfo.DB_FieldInfo);
				dvRet.sValue = sVal;
				break;
			case FiledTypeInfo.Type_byte:
				byte bVal = fl.getByte(tbInfo.DB_FieldInfo);
				dvRet.iValue = bVal;
				break;
			case FiledTypeInfo.Type_char:
				String sVal2 = String.valueOf(fl.get(tbInfo.DB_FieldInfo));
				dvRet.sValue = sVal2;
				break;
			case FiledTypeInfo.Type_double:
				double dVal = fl.getDouble(tbInfo.DB_FieldInfo);
				dvRet.dValue = dVal;
				break;
			case FiledTypeInfo.Type_float:
				float fVal = fl.getFloat(tbInfo.DB_FieldInfo);
				dvRet.dValue = fVal;
				break;
			case FiledTypeInfo.Type_integer:
				int iVal = fl.getInt(tbInfo.DB_FieldInfo);
				dvRet.iValue = iVal;
				break;
			case FiledTypeInfo.Type_long:
				long lVal = fl.getLong(tbInfo.DB_FieldInfo);
				dvRet.iValue = (int) lVal;
				break;
			case FiledTypeInfo.Type_short:
				int sVal5 = fl.getInt(tbInfo.DB_FieldInfo);
				dvRet.iValue = sVal5;
				break;
			}
		}catch (IllegalAccessException e){
			e.printStackTrace();
		}catch (IllegalArgumentException e){
			e.printStackTrace();
		}
		return dvRet;
	}
	/**
	 * Maps Java field kinds to SQLite column kinds: boolean and integer-like kinds to INTEGER,
	 * float and double to REAL, String and char to TEXT, and anything else to UNKNOWN, which keeps
	 * the field out of the schema.
	 */
	private int getSqlDataType(int iFiledType){
		int iRet;

		switch(iFiledType){
		case FiledTypeInfo.Type_boolean:
		case FiledTypeInfo.Type_integer:
		case FiledTypeInfo.Type_long:
		case FiledTypeInfo.Type_short:
		case FiledTypeInfo.Type_byte:
			iRet = DataBaseFiledTypeInfo.Type_INTEGER;
			break;
		case FiledTypeInfo.Type_float:
		case FiledTypeInfo.Type_double:
			iRet = DataBaseFiledTypeInfo.Type_REAL;
			break;
		case FiledTypeInfo.Type_string:
		case FiledTypeInfo.Type_char:
			iRet = DataBaseFiledTypeInfo.Type_TEXT;
			break;
		default:
			iRet = DataBaseFiledTypeInfo.Type_UNKNOWN;
			break;
		}
		return iRet;
	}
}
