/*
 * Turns a parsed template DOM into output by walking its elements depth-first and changing the DOM
 * in place. An element whose id names a property of the model runs the Sth commands held in that
 * property, or else those built from its annotations, with this builder passed in. Commands use
 * target, the targetIndex stack and the id structure to remove nodes or shift the loop position,
 * and viewNodes reads those changes back. Once the walk ends, HtmlOutput writes the changed
 * document.
 */
package jp.quadevex.javasth.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.beans.BeanDesc;
import jp.quadevex.javasth.beans.PropertyDesc;
import jp.quadevex.javasth.tag.commandexec.CommandExec;
import jp.quadevex.javasth.tag.structure.IdStructure;
import jp.quadevex.javasth.util.BeanUtil;
import jp.quadevex.javasth.util.SCommandUtil;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Sthテンプレートを使用する場合のXMLの生成機
 *
 */
public class HtmlBuilder{

	/** 解析対象の動的テンプレートモデル */
	private Object model;
	
	/** 現在のモデルクラス */
	private BeanDesc beanDesc;
	
	/** 解析をしているテンプレートモデルノード */
	private Node target;
	
	/** 現在のノードのインデックスリスト */
	private List<Integer> targetIndex = new ArrayList<Integer>();
	
	/** ID変換のための構造 */
	private IdStructure idStructure = null;
	
	/**
	 * 仮想IDに対する値を登録
	 */
	public void addIdStructure(IdStructure val){
		// The first structure becomes the root, and later ones are added to it.
		if(idStructure == null){
			idStructure = val;
		}
		else{
			idStructure.addStructure(val);
		}
	}
	
	public void removeIdStructure(){
		// Must only be called after addIdStructure; when removeLast returns false, the whole
		// structure is dropped.
		if(!idStructure.removeLast()){
			idStructure = null;
		}
	}
	
	public void idIndexIncrement(){
		idStructure.indexIncrement();
	}
	
	public String getId(String name){
		// Null tells viewNode to keep the id that is written in the template.
		if(idStructure == null) return null;
		return idStructure.getId(name);
	}
	
	/**
	 * HTMLの生成
	 */
	public String build(HtmlMetaData html, Object model){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The writer and baos.toString both use the platform default charset, so the bytes decode
		// consistently; the flush is needed before reading the bytes.
		OutputStreamWriter os = new OutputStreamWriter(baos);
		build(os, html, model);
		try{
			os.flush();
			os.close();
		}
		catch(IOException ioe){
			throw new RuntimeException(ioe);
		}
		return baos.toString();
	}
	
	/**
	 * HTMLの生成
	 */
	public void build(Writer os, HtmlMetaData html, Object model){
	
		this.model = model;
		
		if(model != null){
			beanDesc = BeanUtil.getBeanDesc(model.getClass());
		}
		else{
			// Keeps beanDesc non-null when no model is given.
			beanDesc = BeanUtil.getBeanDesc(Object.class);
		}
		
		//テンプレートモデルからXMLへ変換
		viewNode(html.getData().getDocumentElement());
		
		//DOMから文字列へ変換
		HtmlOutput htmlOutput = new HtmlOutput();
		htmlOutput.output(html, os);
	}
	
	/**
	 * 特定ノードの変換処理
	 */
	public int viewNode(Node n){
		
		// Set first so that commands run for this node see it as the current node.
		target = n;
		
		if(n == null){
			return -1;
		}
		else if(n.getNodeType() != Node.ELEMENT_NODE){
			
		}
		else{
			
			//idのAttributeを取得
			NamedNodeMap as = n.getAttributes();
			int asLength = as.getLength();
			String idName = null;
			for(int i = 0; i < asLength; i++){
				
				Node item = as.item(i);
				
				//idのノードの場合仮想IDを現在の値に設定
				String name = item.getNodeName();
				// Only the first attribute named id, in any case, is used.
				if("id".equalsIgnoreCase(name)){
					idName = item.getNodeValue();
					String newIdName = getId(idName);
					if(newIdName != null){
						item.setNodeValue(newIdName);
					}
					break;
				}
				
			}
			
			// The lookup uses the template's id, not the rewritten one.
			if(idName != null && beanDesc.hasPropertyDesc(idName)){
				
				//ノードから設定されているコマンドを取得
				PropertyDesc p = beanDesc.getPropertyDesc(idName);
				Sth[] sths = p.getSthValue(model);
				if(sths != null){
					
					CommandExec command = SCommandUtil.commandsToExecutor(Arrays.asList(sths));
					command.call(n, this);
					
				}
				else{
					
					CommandExec anoCommand = getAnnotationCommands(p, model);
					if(anoCommand != null){
						anoCommand.call(n, this);
					}
					
				}
				
				// A command detached this node, so its children are not visited.
				if(n.getParentNode() == null) return -1;
			}
			
		}
		
		//子ノードの処理を実行する
		NodeList nl = n.getChildNodes();
		viewNodes(nl);
		
		//処理のための最終状態に変更する
		target = n;
		
		return -1;
	}
	
	/**
	 * 子ノード全てのノードにおいて解析を実行
	 */
	public void viewNodes(NodeList nl) {
		
		if (nl == null) return;
		
		// Each nesting level pushes its own slot, and commands change the top slot to move this
		// loop.
		targetIndex.add(0);
		int index = targetIndex.size() - 1;
		int nlLength = nl.getLength();
		for (int i = 0; i < nlLength; i++) {
			targetIndex.set(index, i);
			viewNode(nl.item(i));
			
			//iのインデックスが異なる場合変更に従う
			if(i != targetIndex.get(index)){
				nlLength = nl.getLength();
				if(nlLength == 0) break;
				// Example: a command at i=2 removes its node, so the slot becomes 1; i becomes 1,
				// then i++ gives 2, the sibling that moved into the removed node's place.
				i = targetIndex.get(index);
			}
			
		}
		
		// Pops this level's slot so the parent loop reads its own again.
		targetIndex.remove(index);
		
	}

	/**
	 * 現在処理対象のノードの削除
	 */
	public void removeTargetNode(){
		target.getParentNode().removeChild(target);
		int index = targetIndex.size() - 1;
		Integer i = targetIndex.get(index);
		// The decrement makes the loop revisit the same position, which now holds the next
		// sibling.
		targetIndex.set(index, i - 1);
	}
	
	/**
	 * 処理対象のノードを指定して削除
	 */
	public void removeTargetNode(Node n){
		n.getParentNode().removeChild(n);
		int index = targetIndex.size() - 1;
		Integer i = targetIndex.get(index);
		targetIndex.set(index, i - 1);
	}

	/**
	 * 現在のインデックスを次のNodeへ進める
	 */
	public void nextTargetIndex(){
		int index = targetIndex.size() - 1;
		Integer i = targetIndex.get(index);
		// Example: slot 2 becomes 3, so the loop resumes at 4 and skips the node at 3.
		targetIndex.set(index, i + 1);
	}
	
	/**
	 * ターゲットノードを一時的に指定し、インデックスを追加
	 */
	public void viewNodeOther(Node node){
		Node tmpNode = target;
		target = node;
		targetIndex.add(0);
		// target ends unchanged; the only lasting effect is a new slot of 0 pushed onto
		// targetIndex.
		target = tmpNode;
	}

	/**
	 * その他のAnnotationについての処理コマンド
	 * @param p
	 * @param o
	 * @return
	 */
	private CommandExec getAnnotationCommands(PropertyDesc p, Object o) {

		List<Annotation> as = p.getAnnotations();
		return SCommandUtil.annotationsToCommands(as, o, p);
		
	}
	
	/**
	 * 現在のノードを設定
	 */
	public void setTargetNode(Node node){
		target = node;
	}
	
}
